/*
 * Wraps any Throwable it receives in UseCaseResult.Failure and passes it straight to the callback
 * stored in its constructor.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.cart.item.RemoveCartItem
import result.UseCaseResult

internal class AddCartFromDirectOrderUseCaseExecute1(
    val callback: (UseCaseResult<RemoveCartItem>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(UseCaseResult.Failure(error))
    }
}
