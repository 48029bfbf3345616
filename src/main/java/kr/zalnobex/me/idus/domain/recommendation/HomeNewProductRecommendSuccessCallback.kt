/*
 * Wraps a Resource callback for new-product recommendations and forwards a response as Success
 * only when it holds items.
 */
package kr.zalnobex.me.idus.domain.recommendation

import reporting.ErrorReporter
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

private class HomeNewProductRecommendSuccessCallback(
    private val callback: (Resource<ItemsNumber<ProductsResponse>>) -> Unit
) : (ItemsNumber<ProductsResponse>) -> Unit {
    override fun invoke(response: ItemsNumber<ProductsResponse>) {
        // For null or empty items, the callback is passed to ErrorReporter.report rather than to
        // EmptyResultHelper, and no Success is sent.
        if (!response.items.isNullOrEmpty()) {
            callback(Resource.Success(response))
        } else {
            ErrorReporter.report(callback)
        }
    }
}
