package artistprofile

import viewevent.ViewEvent

/** Clicks on the artist profile section. */
sealed class ArtistProfileEvent : ViewEvent {
    /** The profile of the artist [artistUuid] was clicked. */
    class Click(val artistUuid: String) : ArtistProfileEvent()
}
