/*
 * Passes each Throwable it receives to the Unit-typed result callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import result.ApiResult

internal class UpdateCartOptionItemUseCaseExecute1(private val callback: (ApiResult<Unit>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(ApiResult.Failure(it))
    }
}
