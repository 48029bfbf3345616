package storydetail

import app.result5.UiEvent
import logevent.LogEvent

/** Taps on an artist story detail, posted to its view model and logged by its log service. */
sealed class ArtistStoryDetailEvent : UiEvent(), LogEvent {
    /** The artist of the story, [artistUuid]. */
    class ArtistClick(val artistUuid: String?) : ArtistStoryDetailEvent()

    /** A product tagged in the story; [index] is 0-based. */
    class ProductClick(val productUuid: String?, val artistUuid: String?, val index: Int) : ArtistStoryDetailEvent()

    sealed class Comment : ArtistStoryDetailEvent() {
        object SeeMoreClick : Comment()
    }

    /** The empathy button of the story; [isEmpathy] is the state before the tap. */
    class FeedEmpathyClick(val isEmpathy: Boolean) : ArtistStoryDetailEvent()

    object ImageDoubleTap : ArtistStoryDetailEvent()

    object FollowClick : ArtistStoryDetailEvent()
}
