/*
 * Wraps each Throwable it is invoked with in ApiResult.Failure and hands it to the CartProduct
 * callback given at construction.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import result.ApiResult

internal class UpdateCartOptionItemCountUseCaseExecute1(private val callback: (ApiResult<CartProduct>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(ApiResult.Failure(it))
    }
}
