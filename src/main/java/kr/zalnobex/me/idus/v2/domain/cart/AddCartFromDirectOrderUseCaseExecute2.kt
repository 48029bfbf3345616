/*
 * Unwraps an Item response for the RemoveCartItem callback. Present data becomes
 * ApiResult.Success, while a null Item or an Item with null data is handed to ErrorHandler.handle
 * with the same callback.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import errorhandling.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.cart.item.RemoveCartItem
import result.ApiResult

internal class AddCartFromDirectOrderUseCaseExecute2(private val callback: (ApiResult<RemoveCartItem>) -> Unit) :
    Function1<Item<RemoveCartItem>?, Unit> {
    override fun invoke(it: Item<RemoveCartItem>?) {
        it?.data?.let {
            callback(ApiResult.Success(it))
        } ?: ErrorHandler.handle(callback)
    }
}
