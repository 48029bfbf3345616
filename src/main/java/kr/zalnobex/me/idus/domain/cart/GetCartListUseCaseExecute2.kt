/*
 * Forwards a non-null CartListResponse to the callback as UseCaseResult.Success; this handler
 * applies no empty or content check.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.cart.list.CartListResponse
import result.UseCaseResult

internal class GetCartListUseCaseExecute2(
    val callback: (UseCaseResult<CartListResponse>) -> Unit
) : Lambda<Unit>(1), (CartListResponse) -> Unit {

    override fun invoke(data: CartListResponse) {
        callback(UseCaseResult.Success(data))
    }
}
