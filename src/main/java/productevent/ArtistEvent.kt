package productevent

import viewevent.ViewEvent

/** Clicks on the artist shown on the product detail page. */
sealed class ArtistEvent : ViewEvent {
    /** The artist's profile image was clicked. */
    class ProfileClick(val artistUuid: String) : ArtistEvent()

    /** The artist's name was clicked. */
    class NameClick(val artistUuid: String) : ArtistEvent()
}
