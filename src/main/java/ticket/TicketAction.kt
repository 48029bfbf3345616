package ticket

import action.ClickAction

/** Clicks of the ticket part of the online class detail. */
sealed class TicketAction : ClickAction {
    /** "Choose ticket": the screen opens the ticket selector. */
    object SelectClick : TicketAction()
}
