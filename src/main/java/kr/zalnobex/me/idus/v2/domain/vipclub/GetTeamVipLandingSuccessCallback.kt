/*
 * Unwraps an Item<TeamVipLandingResponse> and reports its item as ApiResult.Success. This mirrors
 * GetTeamVipLandingErrorCallback's failure path.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipLandingResponse
import result.ApiResult

class GetTeamVipLandingSuccessCallback(
    private val callback: (ApiResult<TeamVipLandingResponse>) -> Unit
) : (Item<TeamVipLandingResponse>) -> Unit {
    override fun invoke(p1: Item<TeamVipLandingResponse>) =
        callback(ApiResult.Success(p1.item))
}
