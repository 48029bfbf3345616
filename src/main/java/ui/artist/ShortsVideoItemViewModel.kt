/*
 * Pairs an artist with a short video clip and reports taps on the artist to a listener as a
 * ClickArtistHome event carrying the artist uuid and the clip's id. Equality and hash cover all
 * three properties, including the listener, so two items with different listeners are unequal.
 */
package ui.artist

import app.event3.EntityEventListener
import app.media3.VideoItemViewModel
import app.feed.event2.ClickEvent

class ShortsVideoItemViewModel(
    val artistInfo: ArtistInfo2,
    val videoItemViewModel: VideoItemViewModel,
    val eventNotifier: EntityEventListener
) {
    /** The clip's artist (image or name) was tapped: the listener opens the artist. */
    fun onArtistClick() {
        eventNotifier.onEntityUpdated(ClickEvent.ClickArtistHome(artistInfo.artistUuid, videoItemViewModel.id))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortsVideoItemViewModel) return false

        // Relies on ArtistInfo2.equals, which compares the constructor follow state, so a changed
        // followedStateFlow does not make items differ.
        if (artistInfo != other.artistInfo) return false
        if (videoItemViewModel != other.videoItemViewModel) return false
        if (eventNotifier != other.eventNotifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = artistInfo.hashCode()
        result = 31 * result + videoItemViewModel.hashCode()
        result = 31 * result + eventNotifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShortsVideoItemViewModel(artistInfo=$artistInfo, videoItemViewModel=$videoItemViewModel, eventNotifier=$eventNotifier)"
    }
}
