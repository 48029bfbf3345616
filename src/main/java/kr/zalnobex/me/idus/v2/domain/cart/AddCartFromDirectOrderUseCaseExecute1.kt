/*
 * Wraps each Throwable it is invoked with in ApiResult.Failure and passes it straight to the
 * RemoveCartItem callback given at construction.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import kr.zalnobex.me.idus.v2.api.model.cart.item.RemoveCartItem
import result.ApiResult

internal class AddCartFromDirectOrderUseCaseExecute1(private val callback: (ApiResult<RemoveCartItem>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
