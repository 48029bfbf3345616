package membershipevents

import logevent.LogEvent

/** Log events of the membership join screen, handed to its log service. */
sealed class MembershipEvent : LogEvent {
    /** The join button was tapped for the policy [policyId]. */
    class JoinPolicy(val policyId: String?) : MembershipEvent()
}
