package shortsevent

import app.result5.UiEvent

/** Clicks on the shorts player. */
sealed class ShortsEvent : UiEvent() {
    /** The artist [artistUuid] of the video was clicked. */
    class ArtistClick(val artistUuid: String) : ShortsEvent()
}
