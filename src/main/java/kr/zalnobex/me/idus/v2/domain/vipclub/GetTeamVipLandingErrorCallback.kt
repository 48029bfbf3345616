/*
 * Wraps any Throwable in ApiResult.Failure and forwards it to the TeamVipLandingResponse result
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipLandingResponse
import result.ApiResult

class GetTeamVipLandingErrorCallback(
    private val callback: (ApiResult<TeamVipLandingResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
