package ticketinfo

import uievent.UiEvent

/** The ticket selector's other events: [ComparePrice] opens the price comparison page at [url]. */
sealed class TicketEvent : UiEvent() {
    class ComparePrice(val url: String) : TicketEvent()
}
