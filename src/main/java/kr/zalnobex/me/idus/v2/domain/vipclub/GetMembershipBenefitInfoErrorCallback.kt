/*
 * This is the error half of the benefit-info pair. It wraps the Throwable in ApiResult.Failure, so
 * the MembershipBenefitInfo callback gets a single result type.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipBenefitInfoContract.MembershipBenefitInfo
import result.ApiResult

class GetMembershipBenefitInfoErrorCallback(
    private val callback: (ApiResult<MembershipBenefitInfo>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
