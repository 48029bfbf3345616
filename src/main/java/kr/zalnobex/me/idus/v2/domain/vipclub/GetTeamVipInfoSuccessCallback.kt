/*
 * Unwraps the item of an Item<TeamVipInfoResponse> and delivers it as ApiResult.Success, matching
 * GetTeamVipInfoErrorCallback's callback type.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipInfoResponse
import result.ApiResult

class GetTeamVipInfoSuccessCallback(
    private val callback: (ApiResult<TeamVipInfoResponse>) -> Unit
) : (Item<TeamVipInfoResponse>) -> Unit {
    override fun invoke(p1: Item<TeamVipInfoResponse>) = callback(ApiResult.Success(p1.item))
}
