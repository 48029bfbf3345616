/*
 * Converts a thrown error into ApiResult.Failure and forwards it to the virtual account order
 * detail callback passed in.
 */
package kr.zalnobex.me.idus.v2.domain.order

import result.ApiResult
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse

class VirtualAccountOrderDetailErrorCallback(
    private val callback: (ApiResult<VirtualAccountOrderDetailResponse>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        this.callback.invoke(ApiResult.Failure(error))
    }
}
