/*
 * Fetches a gift box for apiUrl and title on the io scheduler and reports it on the Android main
 * thread. Failures go through GiftBoxErrorHandler and responses through GiftBoxResultHandler, both
 * into one callback. The subscription joins the caller's CompositeDisposable so the caller can
 * cancel it.
 */
package kr.zalnobex.me.idus.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import remote.HomeApi
import resource.Resource

class GetHomeGiftBoxUseCase(private val api: HomeApi) {
    fun execute(
        apiUrl: String,
        title: String?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeGiftBoxResponse>) -> Unit
    ) {
        val disposable = api.giftBox(apiUrl, title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(GiftBoxErrorHandler(callback))
            .subscribe(GiftBoxResultHandler(callback))
        compositeDisposable.add(disposable)
    }
}
