/*
 * Wraps a Resource callback for discount recommendations and forwards a response as Success only
 * when it holds items.
 */
package kr.zalnobex.me.idus.domain.recommendation

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

private class HomeDiscountRecommendsSuccessCallback(
    private val callback: (Resource<ItemsNumber<ProductsResponse>>) -> Unit
) : (ItemsNumber<ProductsResponse>) -> Unit {
    override fun invoke(response: ItemsNumber<ProductsResponse>) {
        // For a null or empty items list, the callback is handed to EmptyResultHelper.notifyEmpty
        // and no Success is sent.
        if (!response.items.isNullOrEmpty()) {
            callback(Resource.Success(response))
        } else {
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
