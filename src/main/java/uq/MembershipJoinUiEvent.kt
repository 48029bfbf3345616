package uq

import kr.zalnobex.me.idus.v2.membership.views.model.PolicyItem

/** What the VIP club join view model posts to its screen. */
sealed class MembershipJoinUiEvent {
    /** The policies are loaded: show [items] (the view model's list, refilled on each load). */
    class ShowPolicies(val items: List<PolicyItem>) : MembershipJoinUiEvent()

    /** Open the payment screen of the policy [policyId] (the VIP club API's policy id). */
    class OpenPayment(val policyId: Int) : MembershipJoinUiEvent()
}
