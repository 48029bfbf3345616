/*
 * Wraps any thrown error as ApiResult.Failure for the virtual account order cancel callback.
 */
package kr.zalnobex.me.idus.v2.domain.order

import result.ApiResult

class VirtualAccountOrderCancelErrorCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        this.callback.invoke(ApiResult.Failure(error))
    }
}
