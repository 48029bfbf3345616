/*
 * Wraps any Throwable as ApiResult.Failure and forwards it to a callback that expects a
 * ProductOfferBannerResponse result.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse

internal class OfferBannerErrorHandler(
    private val callback: (ApiResult<ProductOfferBannerResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(ApiResult.Failure(error))
    }
}
