package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.api.model.vipclub.PolicyResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse

/** The result of the membership join screen's load. */
interface MembershipPoliciesContract {

    /** The membership policies and the user's VIP info, requested together. */
    data class MembershipPolicies(
        val policyResponse: PolicyResponse?,
        val vipResponse: VipResponse?,
    )
}
