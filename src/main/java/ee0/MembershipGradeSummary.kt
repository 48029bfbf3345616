package ee0

import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipGradeType

/**
 * The user's part of the membership grade screen: the current and next grade, whether the user is in the VIP club,
 * the point label, the purchase amount so far and the (HTML) amount still required with its label.
 */
data class MembershipGradeSummary(
    val currentGrade: MembershipGradeType,
    val nextGrade: MembershipGradeType,
    val isJoinVip: Boolean,
    val pointValueLabel: String,
    val currentAmount: Int,
    val requiredAmount: CharSequence,
    val requiredLabel: String,
)
