/*
 * This is the success half of the benefit-info pair. It wraps the combined MembershipBenefitInfo
 * in ApiResult.Success for a callback typed like the error counterpart's.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipBenefitInfoContract.MembershipBenefitInfo
import result.ApiResult

class GetMembershipBenefitInfoSuccessCallback(
    private val callback: (ApiResult<MembershipBenefitInfo>) -> Unit
) : (MembershipBenefitInfo) -> Unit {
    override fun invoke(p1: MembershipBenefitInfo) = callback(ApiResult.Success(p1))
}
