package kr.zalnobex.me.idus.v2.domain.talk.detail

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import result.ApiResult

/**
 * Converts an error from the product fetch into ApiResult.Failure for the callback registered
 * through doOnError.
 */
internal class GetTelriRoProductsUseCaseExecute1(private val callback: (ApiResult<List<ProductsResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
