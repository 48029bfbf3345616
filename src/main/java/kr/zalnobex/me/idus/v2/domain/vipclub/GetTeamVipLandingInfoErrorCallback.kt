/*
 * Wraps any Throwable in ApiResult.Failure and forwards it to the TeamVipLandingInfoResponse
 * result callback.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipLandingInfoResponse
import result.ApiResult

class GetTeamVipLandingInfoErrorCallback(
    private val callback: (ApiResult<TeamVipLandingInfoResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
