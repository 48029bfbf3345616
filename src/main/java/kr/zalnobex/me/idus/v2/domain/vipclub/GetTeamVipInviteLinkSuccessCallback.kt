/*
 * Takes the item out of its Item wrapper and delivers it as ApiResult.Success. The callback type
 * is the same as GetTeamVipInviteLinkErrorCallback's.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipInviteLinkResponse
import result.ApiResult

class GetTeamVipInviteLinkSuccessCallback(
    private val callback: (ApiResult<TeamVipInviteLinkResponse>) -> Unit
) : (Item<TeamVipInviteLinkResponse>) -> Unit {
    override fun invoke(p1: Item<TeamVipInviteLinkResponse>) = callback(ApiResult.Success(p1.item))
}
