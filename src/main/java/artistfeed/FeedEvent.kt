package artistfeed

import app.productlist.ProductInfo2
import app.result5.UiEvent

/**
 * Taps on an artist feed story (the story [storyUuid] by the artist [artistUuid] at [position] in
 * the feed), posted to the artist feed's view model and seen by its log service.
 */
sealed class FeedEvent : UiEvent() {

    /** Follow or unfollow of the story's artist; [isFollowing] is the state the tap asks for. */
    class FollowArtistEvent(
        val artistUuid: String,
        val storyUuid: String,
        val position: Int,
        val isFollowing: Boolean
    ) : FeedEvent()

    class ArtistHomeEvent(val artistUuid: String, val storyUuid: String, val position: Int) : FeedEvent()

    sealed class CommentEvent : FeedEvent() {
        class CommentSubmitEvent(val artistUuid: String, val storyUuid: String, val position: Int) : CommentEvent()
        class AllCommentsEvent(val artistUuid: String, val storyUuid: String, val position: Int) : CommentEvent()
    }

    /** A tagged product of the story was tapped. */
    class PdpTagEvent(val artistUuid: String, val storyUuid: String, val product: ProductInfo2) : FeedEvent()

    /** An empathy request with the feed's current [count] and whether it is already empathized. */
    class EmpathyRequest(
        val id: Int,
        val count: Int,
        val artistUuid: String,
        val feedUuid: String,
        val isEmpathized: Boolean
    ) : FeedEvent()

    /** The empathy button of the feed [feedUuid] shown at position [id] was tapped. */
    class EmpathyToggle(val id: Int, val artistUuid: String, val feedUuid: String) : FeedEvent()
}
