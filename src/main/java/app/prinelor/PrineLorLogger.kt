/*
 * Sends analytics events for the artist story page through a BaseLogObserver bound to a lifecycle
 * owner. On resume it logs a RESUME event. onEvent maps comment, PDP tag and tagged-product clicks
 * to CLICK events that carry artist and story uuids. A lazily built ListImpressionLogger, tied to
 * the owner's lifecycle, handles impression logging for the same page and artist. Instances are
 * made through the assisted factory, which supplies the owner and artist uuid.
 */
package app.prinelor

import analytics.KinesisEvent
import analytics.logEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import artistfeed.FeedEvent
import app.tagging.TagProductEvent
import uievent.UiEvent

/**
 * Both constructor arguments are assisted, so instances come only from the factory. artistUuid is
 * used for the resume and comment-submit events; the other clicks take the artist uuid from the
 * event.
 */
class PrineLorLogger @AssistedInject constructor(
    @Assisted owner: LifecycleOwner,
    @Assisted val artistUuid: String
) : BaseLogObserver(owner) {

    /**
     * Never reassigned, so isEnabled always reports true.
     */
    private val enabled = true

    /**
     * The story list's impression logger. Created on first use and then reused; it is built from the
     * same owner and artist uuid as this observer.
     */
    val helper: ListImpressionLogger by lazy {
        ListImpressionLogger(owner.lifecycle, KinesisEvent.Builder().apply {
            pageName = PageName.artist_story
            eventName = EventName.IMPRESSION
            setProperty(PropertyKey.artist_uuid, artistUuid)
        }.build())
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.artist_story,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    /**
     * Events that match no branch here log nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is FeedEvent.CommentEvent -> when (event) {
                is FeedEvent.CommentEvent.CommentSubmitEvent -> {
                    // The submit event names the story as its object, and the artist uuid comes
                    // from this logger, not from the event.
                    logEvent(
                        pageName = PageName.artist_story,
                        eventName = EventName.CLICK,
                        objectName = event.storyUuid,
                        objectType = ObjectType.story_uuid,
                        stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                    )
                }
                is FeedEvent.CommentEvent.AllCommentsEvent -> {
                    // No object type is set; both uuids come from the event.
                    logEvent(
                        pageName = PageName.artist_story,
                        eventName = EventName.CLICK,
                        objectName = "all_comments",
                        stringProps = mapOf(
                            PropertyKey.artist_uuid to event.artistUuid,
                            PropertyKey.story_uuid to event.storyUuid
                        )
                    )
                }
            }
            is FeedEvent.PdpTagEvent ->
                logEvent(
                    pageName = PageName.artist_story,
                    eventName = EventName.CLICK,
                    objectName = "pdp_tag",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.story_uuid to event.storyUuid
                    )
                )
            is TagProductEvent.TagProductClick -> when (event) {
                is TagProductEvent.TagProductClick.BottomSheet -> event.event?.let {
                    // A BottomSheet click with a null payload logs nothing. The bottomsheet
                    // section separates these clicks from inline tag clicks.
                    logEvent(
                        pageName = PageName.artist_story,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = it.productUuid,
                        objectType = ObjectType.product_uuid,
                        stringProps = mapOf(
                            PropertyKey.artist_uuid to it.artistUuid,
                            PropertyKey.story_uuid to it.storyUuid
                        )
                    )
                }
                // The story page's inline tags are ARTIST_HOME tags (PrineLorLoadHandler).
                is TagProductEvent.TagProductClick.ArtistHome -> event.event?.let {
                    // Example: a tag at position 0 in the story at index 2 logs position 1 and
                    // story_position 3.
                    logEvent(
                        pageName = PageName.artist_story,
                        section = Section.pdp_tag,
                        eventName = EventName.CLICK,
                        objectName = it.productUuid,
                        objectType = ObjectType.product_uuid,
                        stringProps = mapOf(
                            PropertyKey.artist_uuid to it.artistUuid,
                            PropertyKey.story_uuid to it.storyUuid
                        ),
                        // positions are logged 1-based
                        numberProps = mapOf(
                            PropertyKey.story_position to it.storyPosition + 1,
                            PropertyKey.position to it.position + 1
                        )
                    )
                }
                // FEED / FEED_EVENT tags are other screens' (FeedTagMapper); this page posts none.
                else -> Unit
            }
        }
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Always false; nothing in this class tracks a paused state.
     */
    fun isPaused(): Boolean {
        return false
    }

    /**
     * Dagger generates the implementation, and callers pass the owner and artist uuid when
     * creating an instance.
     */
    @AssistedFactory
    interface PrineLorLoggerFactory {
        fun create(owner: LifecycleOwner, artistUuid: String): PrineLorLogger
    }
}
