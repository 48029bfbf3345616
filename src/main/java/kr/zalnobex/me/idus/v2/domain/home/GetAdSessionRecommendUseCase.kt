/*
 * Loads ad session recommendations from a caller-given URL, running the call on the io scheduler
 * and the callback on the Android main thread, with failures sent as ApiResult.Failure via
 * doOnError.
 */
package kr.zalnobex.me.idus.v2.domain.home

import service.ApiService
import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.HomeProductsResponse
import handler.ErrorHandler

class GetAdSessionRecommendUseCase(private val api: ApiService) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<HomeProductsResponse>) -> Unit,
    ) {
        api.getAdSessionRecommend(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe {
                // A null or empty products list is routed to ErrorHandler.onEmpty rather than
                // Success.
                if (it.products.isNullOrEmpty()) {
                    ErrorHandler.onEmpty(callback)
                } else {
                    callback(ApiResult.Success(it))
                }
            }.apply {
                // Disposing the caller's CompositeDisposable cancels this request.
                compositeDisposable.add(this)
            }
    }
}
