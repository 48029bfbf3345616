package ee0

import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipGradeType

/** One row of the grade table: the grade, its name, its point value, what it requires and its minimum purchase amount. */
data class MembershipGradeItem(
    val userGradeId: MembershipGradeType,
    val gradeName: String,
    val pointValue: String,
    val grade: String,
    val minAmount: Int,
)
