package uq

import app.result5.UiEvent
import kr.zalnobex.me.idus.v2.membership.views.model.PolicyItem

/** Entity events of the VIP club join screen that its view model answers. */
sealed class MembershipJoinEvent : UiEvent() {
    /** The policy row [item] was tapped: it becomes the selected policy. */
    class SelectPolicy(val item: PolicyItem) : MembershipJoinEvent()

    /** The join button of the policy row [item] was tapped: the payment screen opens for that policy. */
    class JoinPolicy(val item: PolicyItem) : MembershipJoinEvent()
}
