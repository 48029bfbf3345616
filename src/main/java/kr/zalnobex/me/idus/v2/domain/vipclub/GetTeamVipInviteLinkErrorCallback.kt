/*
 * Forwards a Throwable as ApiResult.Failure to the callback expecting
 * ApiResult<TeamVipInviteLinkResponse>.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipInviteLinkResponse
import result.ApiResult

class GetTeamVipInviteLinkErrorCallback(
    private val callback: (ApiResult<TeamVipInviteLinkResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
