/*
 * Wraps a Resource callback for recommendation responses and passes a response on as Success only
 * when it has items.
 */
package kr.zalnobex.me.idus.domain.recommendation

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

private class RecommendationSuccessCallback(
    private val callback: (Resource<ItemsNumber<ProductsResponse>>) -> Unit
) : (ItemsNumber<ProductsResponse>) -> Unit {
    override fun invoke(response: ItemsNumber<ProductsResponse>) {
        // When items are null or empty, the callback is handed to EmptyResultHelper.notifyEmpty
        // and Success is never sent.
        if (!response.items.isNullOrEmpty()) {
            callback(Resource.Success(response))
        } else {
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
