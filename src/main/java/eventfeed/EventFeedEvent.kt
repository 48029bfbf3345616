package eventfeed

import app.result5.UiEvent

/** Clicks on the event section of the feed; [position] is the clicked story's place in the section. */
sealed class EventFeedEvent : UiEvent() {
    /** The comments of the story [storyUuid] by the artist [artistUuid] were clicked. */
    class EventFeedCommentEvent(val storyUuid: String, val artistUuid: String, val position: Int) : EventFeedEvent()

    /** The artist [artistUuid] of the story [storyUuid] was clicked. */
    class EventFeedArtistEvent(val artistUuid: String, val storyUuid: String, val position: Int) : EventFeedEvent()

    /** "See all" of the section was clicked, from its header or from its button. */
    sealed class EventFeedSeeAllEvent : EventFeedEvent() {
        object EventFeedSeeAllHeaderEvent : EventFeedSeeAllEvent()

        object EventFeedSeeAllButtonEvent : EventFeedSeeAllEvent()
    }
}
