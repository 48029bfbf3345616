/*
 * Turns each Throwable it is invoked with into ApiResult.Failure and delivers it to the
 * CartProduct callback held from construction.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import kr.zalnobex.me.idus.v2.api.model.cart.product.CartProduct
import result.ApiResult

internal class DeleteCartOptionItemUseCaseExecute1(private val callback: (ApiResult<CartProduct>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(ApiResult.Failure(it))
    }
}
