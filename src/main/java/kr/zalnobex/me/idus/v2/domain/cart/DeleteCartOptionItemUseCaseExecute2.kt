/*
 * Delivers the CartProduct inside an Item response to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import errorhandling.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.cart.product.CartProduct
import result.ApiResult

internal class DeleteCartOptionItemUseCaseExecute2(private val callback: (ApiResult<CartProduct>) -> Unit) :
    Function1<Item<CartProduct>?, Unit> {
    override fun invoke(it: Item<CartProduct>?) {
        // A null Item and an Item with null data both fall through the elvis to
        // ErrorHandler.handle, so Success never carries a null CartProduct.
        it?.data?.let {
            callback(ApiResult.Success(it))
        } ?: ErrorHandler.handle(callback)
    }
}
