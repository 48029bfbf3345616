/*
 * Sends a numbered product list to the stored callback as ApiResult.Success when its items list is
 * non-empty.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class SessionExecuteSuccessCallback(
    private val callback: (ApiResult<ItemsNumber<ProductsResponse>>) -> Unit
) : (ItemsNumber<ProductsResponse>) -> Unit {
    override fun invoke(items: ItemsNumber<ProductsResponse>) {
        // If the list's own items field is null or empty, the callback goes to
        // ErrorHandler.handleError rather than getting Success.
        if (items.items.isNullOrEmpty()) {
            ErrorHandler.handleError(callback)
        } else {
            callback.invoke(ApiResult.Success(items))
        }
    }
}
