package artistevent

import app.result5.UiEvent

/** UI events of the artist pages. */
sealed class ArtistEvent : UiEvent() {
    /** The video at [index] of the artist's video pager was shown. */
    class VideoImpression(val index: Int) : ArtistEvent()
}
