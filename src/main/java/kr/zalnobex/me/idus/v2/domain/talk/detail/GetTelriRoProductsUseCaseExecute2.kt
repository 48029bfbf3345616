/*
 * Unwraps a successful product response into its list for the callback. A null or empty list goes
 * to the error handler instead.
 */
package kr.zalnobex.me.idus.v2.domain.talk.detail

import handler.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import result.ApiResult

internal class GetTelriRoProductsUseCaseExecute2(private val callback: (ApiResult<List<ProductsResponse>>) -> Unit) :
    (Items<ProductsResponse>) -> Unit {
    override fun invoke(response: Items<ProductsResponse>) {
        response.items.let {
            if (it == null || it.isEmpty()) {
                ErrorHandler.handleEmptyResult(callback)
            } else {
                // Only a non-empty list reaches this line, and the list itself, not the Items
                // wrapper, is delivered. Two products give a two-element list.
                callback.invoke(ApiResult.Success(response.items ?: emptyList()))
            }
        }
    }
}
