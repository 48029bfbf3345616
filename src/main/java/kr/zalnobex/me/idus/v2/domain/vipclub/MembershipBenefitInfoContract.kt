package kr.zalnobex.me.idus.v2.domain.vipclub

import kr.zalnobex.me.idus.v2.api.model.vipclub.MembershipBenefitInfoResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse

/** The result of the membership benefit screen's load. */
interface MembershipBenefitInfoContract {

    /** The membership benefit info and the user's VIP info, requested together. */
    data class MembershipBenefitInfo(
        val benefitInfoResponse: MembershipBenefitInfoResponse?,
        val vipInfoResponse: VipResponse?,
    )
}
