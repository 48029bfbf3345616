package feedstate

import app.result5.BaseState

/** Commands the feed home's layout binding (FeedBinding2) sends to ArtistFeedViewModel. */
sealed class ArtistFeedCommands : BaseState() {
    /** The list was pulled to refresh: load the feed again. */
    object UpdateEntity : ArtistFeedCommands()
}
