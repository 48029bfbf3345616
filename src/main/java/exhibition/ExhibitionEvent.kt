package exhibition

import viewevent.ViewEvent

/** Clicks on an exhibition shown in another page. */
sealed class ExhibitionEvent : ViewEvent {
    /** The exhibition [exhibitionId] was clicked. */
    class Click(val exhibitionId: Int) : ExhibitionEvent()
}
