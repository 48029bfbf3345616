/*
 * Forwards the first offer banner in an Items response as a success result and ignores any later
 * items. When the list is null or empty, it passes the callback to
 * ErrorHandler.reportEmptyResponse instead.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import errorhandling.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse

internal class OfferBannerResponseHandler(
    private val callback: (ApiResult<ProductOfferBannerResponse>) -> Unit
) : (Items<ProductOfferBannerResponse>) -> Unit {
    override fun invoke(model: Items<ProductOfferBannerResponse>) {
        model.items?.firstOrNull()?.let {
            callback.invoke(ApiResult.Success(it))
        } ?: ErrorHandler.reportEmptyResponse(callback)
    }
}
