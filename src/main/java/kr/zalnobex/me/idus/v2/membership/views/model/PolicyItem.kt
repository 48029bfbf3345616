package kr.zalnobex.me.idus.v2.membership.views.model

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel
import uq.MembershipJoinEvent

/**
 * One VIP club policy row of the join screen: its id and discount charge, the decorated texts, and whether it is the
 * selected one. A tap ([onClick]) reaches [eventLogger], the join view model, as MembershipJoinEvent.SelectPolicy.
 */
class PolicyItem(
    val policyId: String,
    val discountCharge: String,
    val title: CharSequence,
    val price: CharSequence,
    val description: CharSequence,
    val buttonLabel: CharSequence,
    val badgeLabel: CharSequence,
    val eventLogger: BaseEventViewModel,
) {
    val selected = ObservableBoolean(false)

    fun onClick() = eventLogger.onEntityUpdated(MembershipJoinEvent.SelectPolicy(this))

    /** The row's join button ([buttonLabel]) was tapped: the join view model goes on to pay for this policy. */
    fun onJoinClick() = eventLogger.onEntityUpdated(MembershipJoinEvent.JoinPolicy(this))
}
