package ticketselection

import ticketviewmodel.TicketViewModel
import uievent.UiEvent

/** The ticket selector's choice: [Selected] carries the ticket the user tapped (the freepass or the class ticket). */
sealed class TicketSelection : UiEvent() {
    class Selected(val ticket: TicketViewModel.TicketItem) : TicketSelection()
}
