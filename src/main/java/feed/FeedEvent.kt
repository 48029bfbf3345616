package feed

import app.result5.UiEvent

/** Clicks on the feed that its screen handles. */
sealed class FeedEvent : UiEvent() {
    /** The comments of the story [storyId] were clicked; [focusComment] moves the focus to them. */
    class CommentEvent(val storyId: String, val focusComment: Boolean) : FeedEvent()

    /** The artist [artistId] was clicked; opens the artist's products. */
    class ArtistHomeEvent(val artistId: String) : FeedEvent()
}
