package placeholder

import kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel.TeamMembershipViewModel

/**
 * An empty member slot that the team leader sees (up to four members): it shows [placeholderText] and a tap asks the
 * view model for the invite link to share.
 */
class EmptyMemberItemViewModel(
    val placeholderText: String,
    val teamMembershipViewModel: TeamMembershipViewModel,
) {
    fun onClick() = teamMembershipViewModel.getTeamVipInviteLink()
}
