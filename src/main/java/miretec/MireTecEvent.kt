package miretec

import viewevent.ViewEvent

/** Events of the best products screen. */
sealed class MireTecEvent : ViewEvent {
    /** The category chips [items] were shown and are counted as impressions. */
    class TrackCategories(val items: List<Any>) : MireTecEvent()

    /** The products [items] were shown and are counted as impressions. */
    class TrackProducts(val items: List<Any>) : MireTecEvent()
}
