/*
 * Wraps the Throwable in ApiResult.Failure and forwards it to the callback expecting
 * ApiResult<MembershipPolicies>.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipPoliciesContract.MembershipPolicies
import result.ApiResult

class GetMembershipPoliciesErrorCallback(
    private val callback: (ApiResult<MembershipPolicies>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
