/*
 * Requests gift recommendations for apiUrl and an optional occasionId on the io scheduler and
 * reports them on the Android main thread. Failures go through GiftRecommendErrorHandler and
 * responses through GiftRecommendResultHandler, both into the same callback. The subscription is
 * added to the caller's CompositeDisposable so it is cancelled with it.
 */
package kr.zalnobex.me.idus.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import remote.HomeApi
import resource.Resource

class GetHomeGiftRecommendUseCase(private val api: HomeApi) {
    fun execute(
        apiUrl: String,
        occasionId: Long?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeGiftRecommendResponse>) -> Unit
    ) {
        val disposable = api.giftRecommend(apiUrl, occasionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(GiftRecommendErrorHandler(callback))
            .subscribe(GiftRecommendResultHandler(callback))
        compositeDisposable.add(disposable)
    }
}
