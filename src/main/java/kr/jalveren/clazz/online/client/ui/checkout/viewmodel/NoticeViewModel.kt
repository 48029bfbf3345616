package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The checkout notice: its title and its content text.
 */
class NoticeViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String?>()

    /**
     * Sets both texts on the main thread; the returned source completes once they are set.
     */
    fun setData(title: String, content: String?): Completable {
        return Single.just(Pair(title, content))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(NoticeDataUpdater(this))
            .ignoreElement()
    }
}
