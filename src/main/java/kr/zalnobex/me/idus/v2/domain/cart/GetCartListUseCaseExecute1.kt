/*
 * Wraps each Throwable it is invoked with in ApiResult.Failure and passes it to the
 * CartListResponse callback given at construction.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import kr.zalnobex.me.idus.v2.api.model.cart.list.CartListResponse
import result.ApiResult

internal class GetCartListUseCaseExecute1(private val callback: (ApiResult<CartListResponse>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
