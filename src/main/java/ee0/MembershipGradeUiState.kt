package ee0

import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.viewmodel.MembershipGradeViewModel

/**
 * What the membership grade screen binds once loaded: the user's summary, the grade table, the guide link and its (HTML)
 * label, the VIP club banner, the row of the user's current grade, and the view model the layout's clicks go to.
 */
data class MembershipGradeUiState(
    val summary: MembershipGradeSummary,
    val items: List<MembershipGradeItem>,
    val guideUrl: String,
    val guideLabel: CharSequence,
    val banner: String,
    val currentGradeItem: MembershipGradeItem,
    val parent: MembershipGradeViewModel,
)
