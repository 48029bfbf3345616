/*
 * Adapts a Throwable handler onto an ApiResult<Unit> callback, reporting the error as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import result.ApiResult

class LeaveTeamVipErrorCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
