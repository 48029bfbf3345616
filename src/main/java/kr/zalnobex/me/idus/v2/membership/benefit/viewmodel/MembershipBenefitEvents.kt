package kr.zalnobex.me.idus.v2.membership.benefit.viewmodel

import androidx.lifecycle.LiveData
import app.util3.ConsumableEvent

/**
 * The event streams that MembershipBenefitActivity observes: [stateEvent] the load failures, each paired with
 * whether it is shown in a dialog, [actionEvent] the button actions (MembershipBenefitEvent), each taken once.
 */
class MembershipBenefitEvents(
    val stateEvent: LiveData<ConsumableEvent<Pair<Throwable, Boolean>>>,
    val actionEvent: LiveData<ConsumableEvent<Any>>
)
