package app.anniversary.ui

import app.event3.BaseEventViewModel

/**
 * One item of a home video list: the [source] video it shows and the view model its video events are
 * dispatched to ([action]).
 */
class ListItem(val source: Source, val action: BaseEventViewModel) {
    /** The video shown by the item; [id] and [videoTag] are the index of the video in its list. */
    class Source(val id: Int, val videoTag: Int)
}
