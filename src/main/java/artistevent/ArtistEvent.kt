package artistevent

import app.result5.UiEvent

/** UI events of the artist pages. */
sealed class ArtistEvent : UiEvent() {
    /** The video at [index] of the artist's video pager was shown. */
    class VideoImpression(val index: Int) : ArtistEvent()

    /**
     * The video [videoId] at [index] of the artist's video pager was tapped: the artist's clips
     * ([artistUuid]) open in the shorts player from that video (VideoListType.ARTIST).
     */
    class VideoClick(val index: Int, val artistUuid: String, val videoId: Long) : ArtistEvent()

    /** A followed artist's section was tapped: opens artist [artistName] on the products or the loyalty tab. */
    sealed class Follow : ArtistEvent() {
        class Product(val artistName: String) : Follow()

        class Loyalty(val artistName: String) : Follow()
    }

    /** An artist row was tapped: opens artist [artistName]. */
    class Item(val artistName: String) : ArtistEvent()

    /** The action needs a signed-in user: opens the log-in screen. */
    object Login : ArtistEvent()
}
