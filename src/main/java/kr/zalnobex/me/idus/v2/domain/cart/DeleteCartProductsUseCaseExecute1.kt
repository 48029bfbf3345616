/*
 * Wraps each Throwable it receives in ApiResult.Failure for the CartResponse callback, adding no
 * handling of its own.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import kr.zalnobex.me.idus.v2.api.model.cart.CartResponse
import result.ApiResult

internal class DeleteCartProductsUseCaseExecute1(private val callback: (ApiResult<CartResponse>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
