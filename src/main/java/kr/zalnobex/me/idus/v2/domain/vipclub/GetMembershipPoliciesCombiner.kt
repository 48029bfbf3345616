/*
 * A stateless singleton that joins a policy response and a VIP response into one
 * MembershipPolicies value.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.PolicyResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipPoliciesContract.MembershipPolicies

object GetMembershipPoliciesCombiner :
    (Item<PolicyResponse>, Item<VipResponse>) -> MembershipPolicies {
    /**
     * Only the item of each Item wrapper is read. Policy info goes first and VIP info second,
     * matching the order of the function type's parameters.
     */
    override fun invoke(
        policyInfoResponse: Item<PolicyResponse>,
        vipInfoResponse: Item<VipResponse>
    ) = MembershipPolicies(
        policyInfoResponse.item,
        vipInfoResponse.item
    )
}
