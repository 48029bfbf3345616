/*
 * Unwraps an Item<TeamVipLandingInfoResponse> and reports its item as ApiResult.Success. This
 * mirrors GetTeamVipLandingInfoErrorCallback's failure path.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipLandingInfoResponse
import result.ApiResult

class GetTeamVipLandingInfoSuccessCallback(
    private val callback: (ApiResult<TeamVipLandingInfoResponse>) -> Unit
) : (Item<TeamVipLandingInfoResponse>) -> Unit {
    override fun invoke(p1: Item<TeamVipLandingInfoResponse>) =
        callback(ApiResult.Success(p1.item))
}
