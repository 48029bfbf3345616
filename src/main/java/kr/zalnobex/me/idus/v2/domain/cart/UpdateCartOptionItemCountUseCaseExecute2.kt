/*
 * Unwraps an Item of CartProduct for its callback. Present data is sent as ApiResult.Success,
 * while a null Item or null data is passed with the callback to ErrorHandler.handle.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import errorhandling.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import result.ApiResult

internal class UpdateCartOptionItemCountUseCaseExecute2(private val callback: (ApiResult<CartProduct>) -> Unit) :
    Function1<Item<CartProduct>?, Unit> {
    override fun invoke(it: Item<CartProduct>?) {
        it?.data?.let {
            callback(ApiResult.Success(it))
        } ?: ErrorHandler.handle(callback)
    }
}
