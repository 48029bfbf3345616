/*
 * Wraps a Throwable in UseCaseResult.Failure and forwards it to a callback that expects a
 * CartResponse result.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.cart.CartResponse
import result.UseCaseResult

internal class DeleteCartProductsUseCaseExecute1(
    val callback: (UseCaseResult<CartResponse>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(UseCaseResult.Failure(error))
    }
}
