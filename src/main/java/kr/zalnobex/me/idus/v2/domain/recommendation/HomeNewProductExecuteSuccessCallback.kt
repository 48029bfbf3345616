/*
 * Sends a numbered product list to the stored callback as ApiResult.Success, but only if its items
 * list has entries.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class HomeNewProductExecuteSuccessCallback(
    private val callback: (ApiResult<ItemsNumber<ProductsResponse>>) -> Unit
) : (ItemsNumber<ProductsResponse>) -> Unit {
    override fun invoke(number: ItemsNumber<ProductsResponse>) {
        // When items is null or empty, the callback goes to ErrorHandler.handleError and no
        // Success is built.
        if (number.items.isNullOrEmpty()) {
            ErrorHandler.handleError(callback)
        } else {
            callback.invoke(ApiResult.Success(number))
        }
    }
}
