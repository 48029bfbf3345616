package artistevent

import app.result5.BaseEvent

/**
 * Log-only events of the artist page.
 */
sealed class ArtistMainLogEvent : BaseEvent() {
    /** The unfollow confirmation was opened. */
    object UnfollowClick : ArtistMainLogEvent()
}
