/*
 * Turns a legacy status body into a Unit ApiResult for the virtual account cancel callback.
 */
package kr.zalnobex.me.idus.v2.domain.order

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError

class VirtualAccountOrderCancelResultCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : Function1<LegacyError, Unit> {

    override fun invoke(data: LegacyError) {
        // Only the exact string "success" counts as success. Any other or null state becomes
        // Failure with a bare Throwable.
        val result: ApiResult<Unit> = if (data.state == "success") {
            ApiResult.Success(Unit)
        } else {
            ApiResult.Failure(Throwable())
        }
        this.callback.invoke(result)
    }
}
