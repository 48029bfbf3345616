/*
 * Adapts a Throwable handler onto an ApiResult<Unit> callback by wrapping the error as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import result.ApiResult

class AcceptTeamVipErrorCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
