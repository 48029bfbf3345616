/*
 * Fetches the offer banner on an io thread and reports on the main thread. It gives Success only
 * when a first banner exists and otherwise defers to ErrorHandler; the subscription lives in the
 * caller's CompositeDisposable.
 */
package kr.zalnobex.me.idus.v2.domain.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.OfferBannerResponse
import result.ApiResult
import service.OfferBannerService
import util.ErrorHandler

class GetOfferBannerUseCase(val api: OfferBannerService) {

    fun execute(apiUrl: String, compositeDisposable: CompositeDisposable, callback: (ApiResult<OfferBannerResponse>) -> Unit) {
        compositeDisposable.add(
            api.getOfferBanner(apiUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { callback(ApiResult.Failure(it)) }
                .subscribe { response ->
                    response?.banners?.firstOrNull()?.let {
                        callback(ApiResult.Success(response))
                    } ?: ErrorHandler.handle(callback)
                }
        )
    }
}
