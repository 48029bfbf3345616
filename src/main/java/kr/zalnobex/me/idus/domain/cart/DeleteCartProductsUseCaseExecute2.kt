package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.cart.CartResponse
import result.UseCaseResult

internal class DeleteCartProductsUseCaseExecute2(
    val callback: (UseCaseResult<CartResponse>) -> Unit
) : Lambda<Unit>(1), (CartResponse?) -> Unit {

    override fun invoke(response: CartResponse?) {
        // A null response is reported as Empty rather than as Success or Failure.
        response?.let {
            callback(UseCaseResult.Success(response))
        } ?: callback(UseCaseResult.Empty())
    }
}
