package sentgift

import viewevent.ViewEvent

/** Events of the sent gift detail screen. */
sealed class SentGiftEvent : ViewEvent {
    /** [items] were shown and are counted as impressions. */
    class TrackImpressions(val items: List<Any>) : SentGiftEvent()

    /** Cancelling the gift failed with [message], if the server sent one. */
    class CancelError(val message: String?) : SentGiftEvent()
}
