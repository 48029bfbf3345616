package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraSentGiftListResponse
import resource.Resource

/**
 * The sent gift box unit at [url]. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetSentGiftListUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, disposables: CompositeDisposable, callback: (Resource<ZalnoTraSentGiftListResponse>) -> Unit) {
        val disposable = apis.fetchSentGiftList(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Resource.Success(it)) }, { callback(Resource.Error(it)) })
        disposables.add(disposable)
    }
}
