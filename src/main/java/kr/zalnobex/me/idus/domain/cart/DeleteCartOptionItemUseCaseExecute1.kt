/*
 * Error handler that turns a Throwable into UseCaseResult.Failure for a CartProduct callback and
 * calls that callback with it once.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import result.UseCaseResult

internal class DeleteCartOptionItemUseCaseExecute1(
    val callback: (UseCaseResult<CartProduct>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(UseCaseResult.Failure(error))
    }
}
