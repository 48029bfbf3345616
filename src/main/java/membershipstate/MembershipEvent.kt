package membershipstate

import app.result5.UiEvent

/** Events of the membership join sheet. */
sealed class MembershipEvent : UiEvent() {
    /** Expands the sheet. */
    object Expand : MembershipEvent()

    /** The user joined the membership. */
    object Joined : MembershipEvent()

    /** Shows the sheet's content. */
    object ShowContent : MembershipEvent()

    /** Opens the page [url]. */
    class OpenUrl(val url: String?) : MembershipEvent()
}
