package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The purchaser section of the checkout: the buyer's name and contact, and the input rows that
 * show them.
 */
class PurchaserViewModel : ViewModel() {
    val purchaserName = MutableLiveData<String>()
    val purchaserContact = MutableLiveData<String>()

    /** Input rows of the section: index 0 is the name row and index 1 the contact row. */
    val inputItems = MutableLiveData<List<InputItem>>()

    /** One input row; [value] holds the text the row shows. */
    class InputItem {
        val value = MutableLiveData<String>()
    }

    /**
     * Sets the name and contact on the main thread; the returned source completes once they are
     * set.
     */
    fun setData(name: String, contact: String): Completable {
        return Single.just(Pair(name, contact))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(PurchaserUpdater(this))
            .ignoreElement()
    }
}
