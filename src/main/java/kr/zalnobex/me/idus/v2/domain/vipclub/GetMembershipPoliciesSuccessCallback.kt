/*
 * Wraps an already-combined MembershipPolicies value in ApiResult.Success and forwards it to the
 * typed callback.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipPoliciesContract.MembershipPolicies
import result.ApiResult

class GetMembershipPoliciesSuccessCallback(
    private val callback: (ApiResult<MembershipPolicies>) -> Unit
) : (MembershipPolicies) -> Unit {
    override fun invoke(p1: MembershipPolicies) = callback(ApiResult.Success(p1))
}
