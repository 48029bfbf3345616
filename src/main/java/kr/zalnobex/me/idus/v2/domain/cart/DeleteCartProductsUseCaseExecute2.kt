/*
 * Passes a non-null CartResponse to its callback as ApiResult.Success. The response arrives
 * unwrapped rather than inside an Item, so only the response itself is null-checked. A null
 * response goes to ErrorHandler.handle.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import errorhandling.ErrorHandler
import kr.zalnobex.me.idus.v2.api.model.cart.CartResponse
import result.ApiResult

internal class DeleteCartProductsUseCaseExecute2(private val callback: (ApiResult<CartResponse>) -> Unit) :
    Function1<CartResponse?, Unit> {
    override fun invoke(cartResponse: CartResponse?) {
        cartResponse?.let {
            callback(ApiResult.Success(it))
        } ?: ErrorHandler.handle(callback)
    }
}
