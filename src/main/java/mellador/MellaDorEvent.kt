package mellador

import viewevent.ViewEvent

/** Events of the ranking screen. */
sealed class MellaDorEvent : ViewEvent {
    /** Shows the [ranks] in place of the current ones. */
    class ShowRanks(val ranks: List<Any>) : MellaDorEvent()
}
