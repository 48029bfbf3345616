/*
 * Callback that, when invoked, asks the activity's view model to exclude one member.
 */
package kr.zalnobex.me.idus.v2.membership.team.vip.view

class ExcludeMemberAction(val activity: TeamMembershipActivity, val memberId: String) : () -> Unit {
    override fun invoke() {
        activity.viewModel.excludeMember(memberId)
    }
}
