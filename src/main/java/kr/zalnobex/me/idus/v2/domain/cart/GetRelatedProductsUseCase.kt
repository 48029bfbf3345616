/*
 * Requests related products for an AdCartRecommendRequest through Api. The call runs on the io
 * scheduler and the callback is invoked on the main thread. Errors reach the callback as
 * ApiResult.Failure from doOnError. A result with no Item, no data, or a null or empty products
 * list goes to ErrorHandler.handle. The returned Disposable lets the caller cancel the request.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import api.Api
import errorhandling.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.v2.api.model.recommend.ad.cart.AdCartRecommendRequest
import result.ApiResult

class GetRelatedProductsUseCase(private val api: Api) {
    fun execute(request: AdCartRecommendRequest, callback: (ApiResult<WeldaTroResponse>) -> Unit): Disposable {
        return api.getRelatedProducts(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback.invoke(ApiResult.Failure(it)) }
            .subscribe { item ->
                item?.data?.let { response ->
                    if (response.products?.isNotEmpty() == true) {
                        callback.invoke(ApiResult.Success(response))
                    } else ErrorHandler.handle(callback)
                } ?: ErrorHandler.handle(callback)
            }
    }
}
