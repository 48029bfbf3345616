package sponsor

import viewevent.ViewEvent

/** Events of the artist sponsor screen. */
sealed class SponsorEvent : ViewEvent {
    /** Sponsoring needs a logged-in user. */
    object RequireLogin : SponsorEvent()

    /** Shows the sponsor [items]. */
    class ShowItems(val items: List<Any>) : SponsorEvent()

    /** Asks the user to pick how to pay for the sponsorship. */
    object SelectPaymentType : SponsorEvent()
}
