package popupevent

import logevent.LogEvent

/** Button taps in the popups of the membership benefit screen, handed to its log service. */
sealed class MembershipPopupEvent : LogEvent {
    /** The termination popup's confirm button. */
    object TerminationConfirm : MembershipPopupEvent()

    /** The auto-renewal-off popup's confirm button. */
    object AutoRenewalOffConfirm : MembershipPopupEvent()

    /** The termination popup's keep button. */
    object TerminationKeep : MembershipPopupEvent()

    /** The annual-change popup's keep button. */
    object AnnualChangeKeep : MembershipPopupEvent()

    /** The annual-change popup's confirm button. */
    object AnnualChangeConfirm : MembershipPopupEvent()
}
