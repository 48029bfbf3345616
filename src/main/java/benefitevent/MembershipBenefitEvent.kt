package benefitevent

import logevent.LogEvent

/** Button taps of the membership benefit (termination) screen, handed to its log service. */
sealed class MembershipBenefitEvent : LogEvent {
    /** The keep-membership button was tapped. */
    object KeepClick : MembershipBenefitEvent()

    /** The change-to-annual button was tapped. */
    object ChangeToAnnualClick : MembershipBenefitEvent()

    /** The terminate button was tapped, as a termination or as turning auto renewal off. */
    sealed class TerminateClick : MembershipBenefitEvent() {
        object Terminate : TerminateClick()

        object AutoRenewalOff : TerminateClick()
    }
}
