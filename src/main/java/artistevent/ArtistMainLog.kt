package artistevent

import app.result5.UiEvent

/**
 * Taps of the artist page's toolbar and buttons, posted to the view model for its logger.
 */
sealed class ArtistMainLog : UiEvent() {
    /** The toolbar's left icon was tapped by a signed-in user. */
    object LeftIconClick : ArtistMainLog()

    /** The toolbar's right icon was tapped. */
    object RightIconClick : ArtistMainLog()

    /** The message button was tapped for the artist [artistId]. */
    class MessageClick(val artistId: String?) : ArtistMainLog()

    /** The follow button was tapped; [isFollow] is the state asked for, null for a guest. */
    class FollowClick(val isFollow: Boolean?) : ArtistMainLog()
}
