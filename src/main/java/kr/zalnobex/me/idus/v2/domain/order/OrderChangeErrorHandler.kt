/*
 * Maps order change errors to Failure results, turning a LegacyInternalServerException into an
 * OrderChangeException so callers get a numeric code.
 */
package kr.zalnobex.me.idus.v2.domain.order

import kr.jalveren.iduscommon.improvement.api.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase.OrderChangeException
import result.ApiResult

internal class OrderChangeErrorHandler(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val error: ApiResult<Unit> = when (p1) {
            is LegacyInternalServerException -> {
                // Without an errorItem the code falls back to 0; otherwise errorItem.code is
                // converted to Int.
                val code = p1.errorItem?.let { it.code.toInt() } ?: 0
                // A null exception message becomes an empty string.
                ApiResult.Failure(OrderChangeException(code, p1.message ?: ""))
            }
            else -> ApiResult.Failure(p1)
        }
        callback(error)
    }
}
