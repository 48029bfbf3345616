/*
 * A stateless singleton that merges two Item-wrapped responses into one MembershipBenefitInfo by
 * taking each wrapper's item.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.MembershipBenefitInfoResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipBenefitInfoContract.MembershipBenefitInfo

object GetMembershipBenefitInfoCombiner :
    (Item<MembershipBenefitInfoResponse>, Item<VipResponse>) -> MembershipBenefitInfo {
    /**
     * Reads only the item of each wrapper. It passes them to the MembershipBenefitInfo constructor
     * in the same order: benefit info first, VIP info second.
     */
    override fun invoke(
        benefitInfoResponse: Item<MembershipBenefitInfoResponse>,
        vipInfoResponse: Item<VipResponse>
    ) = MembershipBenefitInfo(
        benefitInfoResponse.item,
        vipInfoResponse.item
    )
}
