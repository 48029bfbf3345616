/*
 * Turns a received Throwable into ApiResult.Failure for the callback, so cart update errors reach
 * the same result channel as successes.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import result.ApiResult
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct

internal class UpdateCartOrderMessageUseCaseExecute1(private val callback: (ApiResult<CartProduct>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
