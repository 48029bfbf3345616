/*
 * Maps an Items<MembershipStatus> response to a Boolean membership flag and delivers it as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.jalveren.account.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.vipclub.MembershipStatus
import result.ApiResult
import app.util3.orFalse

class GetMembershipStatusSuccessCallback(
    private val callback: (ApiResult<Boolean>) -> Unit
) : (Items<MembershipStatus>) -> Unit {
    override fun invoke(p1: Items<MembershipStatus>) = callback(
        ApiResult.Success(
            (p1.items as MembershipStatus?)?.isMembership.orFalse()
        )
    )
}
