package member

import kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel.TeamMembershipViewModel

/**
 * One member row of the team VIP screen: the member's id, name and profile image, the texts of the exclude confirmation,
 * whether it is the user, whether the member leads the team, and whether the leader may remove the member.
 * [onRemoveClick] asks the screen's view model, [teamMembershipViewModel], to exclude the member.
 */
class TeamVipUserItemViewModel(
    val id: String,
    val name: String,
    val profileUrl: String,
    val excludeTitle: String,
    val excludeSubTitle: String,
    val isMe: Boolean,
    val isLeader: Boolean,
    val showRemoveButton: Boolean,
    val teamMembershipViewModel: TeamMembershipViewModel,
) {
    fun onRemoveClick() = teamMembershipViewModel.excludeMember(id)
}
