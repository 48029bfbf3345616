/*
 * Callback that, when invoked, asks the activity's view model to leave the team.
 */
package kr.zalnobex.me.idus.v2.membership.team.vip.view

class LeaveTeamAction(val activity: TeamMembershipActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.leaveTeamVip()
    }
}
