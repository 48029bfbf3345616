package giftcardpointevents

import app.result5.UiEvent

/** Clicks on the gift card point screen. */
sealed class DorveZoEvent : UiEvent() {
    /** Opens [url]. */
    class OpenUrl(val url: String?) : DorveZoEvent()

    /** Opens the list of received gift cards. */
    object OpenReceivedList : DorveZoEvent()
}
