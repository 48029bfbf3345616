package kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util3.ConsumableEvent
import teamvip.TeamMembershipAction

/**
 * The team VIP view model's actions (postAction) as the streams its screen observes, each taking the actions of its
 * kind once: [teamVipInfoLiveData] the rows of the saved-point and VIP info sections, [memberListLiveData] the member
 * rows (members and empty slots), [alertLiveData] what the screen tells the user (left, excluded, the invite link).
 */
class TeamMembershipViewState(actions: LiveData<ConsumableEvent<Any>>) {

    val teamVipInfoLiveData: LiveData<TeamMembershipAction> = actionsOf(actions) {
        it is TeamMembershipAction.SavedPointItemsChanged || it is TeamMembershipAction.VipItemsChanged
    }

    val memberListLiveData: LiveData<List<Any>> = MediatorLiveData<List<Any>>().apply {
        addSource(actions) { event ->
            val content = event?.content
            if (content is TeamMembershipAction.MembersChanged && !event.hasBeenHandled) {
                event.hasBeenHandled = true
                // A copy: the view model refills its list in place on each load.
                value = content.members.toList()
            }
        }
    }

    val alertLiveData: LiveData<TeamMembershipAction> = actionsOf(actions) {
        it is TeamMembershipAction.LeaveCompleted || it is TeamMembershipAction.ExcludeCompleted ||
            it is TeamMembershipAction.InviteLinkCreated
    }

    private fun actionsOf(
        actions: LiveData<ConsumableEvent<Any>>,
        accepts: (Any?) -> Boolean
    ): LiveData<TeamMembershipAction> = MediatorLiveData<TeamMembershipAction>().apply {
        addSource(actions) { event ->
            val content = event?.content
            if (accepts(content) && !event.hasBeenHandled) {
                event.hasBeenHandled = true
                value = content as TeamMembershipAction
            }
        }
    }
}
