package followartist

import logevent.LogEvent

/**
 * Clicks on the favourite-artists screen that its log service records: an artist or its follow
 * button, in the followed list or in the recommended list (which also carries the model type of
 * the recommendation). Positions are 0-based; the log service logs them 1-based.
 */
sealed class FollowArtistLogEvent : LogEvent {
    class ArtistClick(val artistUuid: String, val position: Int) : FollowArtistLogEvent()

    class FollowClick(val artistUuid: String, val isFollowed: Boolean, val position: Int) : FollowArtistLogEvent()

    class RecommendArtistClick(val artistUuid: String, val modelType: String, val position: Int) : FollowArtistLogEvent()

    class RecommendFollowClick(
        val artistUuid: String,
        val modelType: String,
        val isFollowed: Boolean,
        val position: Int
    ) : FollowArtistLogEvent()
}
