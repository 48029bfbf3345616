/*
 * Wraps the Throwable in ApiResult.Failure for the callback expecting
 * ApiResult<TeamVipInfoResponse>.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipInfoResponse
import result.ApiResult

class GetTeamVipInfoErrorCallback(
    private val callback: (ApiResult<TeamVipInfoResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
