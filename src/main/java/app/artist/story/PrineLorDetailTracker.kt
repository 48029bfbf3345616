/*
 * Logs analytics events for the artist story detail page, and each event carries the story uuid
 * given when the tracker is created. Assisted injection supplies that uuid and the lifecycle owner
 * at runtime through Factory.create. The lifecycle owner goes to BaseLogObserver. onEvent turns
 * the UI events it recognises into CLICK logs. onCreateWork logs a VIEW and onResumeWork logs a
 * RESUME, both carrying only the story uuid.
 */
package app.artist.story

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import app.share2.ShareAction
import app.result5.UiEvent
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import storydetail.ArtistStoryDetailEvent

class PrineLorDetailTracker @AssistedInject constructor(
    @Assisted lifecycleOwner: x_2,
    @Assisted val storyUuid: String
) : BaseLogObserver(lifecycleOwner) {

    override val isClickEnabled = true

    override val isHeaderVisible = true

    /**
     * This is a Lazy, so readers must go through .value, and the logger is only built on that
     * first read. If invoke returns anything other than a ListImpressionLogger, the cast throws at
     * that first read.
     */
    val lifecycleLogger = lazy { DeferredAction(lifecycleOwner, 0, this).invoke() as ListImpressionLogger }

    override fun onEvent(event: UiEvent) {
        // Any event type not matched below falls into the empty else branch and logs nothing.
        when (event) {
            is ArtistStoryDetailEvent.ArtistClick -> {
                val artistUuid = event.artistUuid
                // The artist click has no section and a fixed object name, and it sends both the
                // story uuid and the artist uuid.
                logEvent(
                    pageName = PageName.artist_story_detail,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(
                        PropertyKey.story_uuid to storyUuid,
                        PropertyKey.artist_uuid to artistUuid
                    )
                )
            }
            is ArtistStoryDetailEvent.ProductClick -> {
                // The event index is zero-based, but the log is one-based: index 0 is sent as
                // position 1.
                val position = event.index
                val artistUuid = event.artistUuid
                val productUuid = event.productUuid
                // The product uuid becomes the object name with type product_uuid, under the
                // pdp_tag section.
                logEvent(
                    pageName = PageName.artist_story_detail,
                    section = Section.pdp_tag,
                    eventName = EventName.CLICK,
                    objectName = productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.story_uuid to storyUuid,
                        PropertyKey.artist_uuid to artistUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to position + 1)
                )
            }
            is ArtistStoryDetailEvent.Comment.SeeMoreClick -> {
                // Only the story uuid is attached here, with no section.
                logEvent(
                    pageName = PageName.artist_story_detail,
                    eventName = EventName.CLICK,
                    objectName = "see_more_comments",
                    stringProps = mapOf(PropertyKey.story_uuid to storyUuid)
                )
            }
            is ShareAction.Requested2 -> {
                // The share click is the only event filed under the top_navigation section.
                logEvent(
                    pageName = PageName.artist_story_detail,
                    section = Section.top_navigation,
                    eventName = EventName.CLICK,
                    objectName = "share",
                    stringProps = mapOf(PropertyKey.story_uuid to storyUuid)
                )
            }
            else -> {
            }
        }
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.artist_story_detail,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.story_uuid to storyUuid)
        )
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.artist_story_detail,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.story_uuid to storyUuid)
        )
    }

    @AssistedInject.Factory
    interface Factory {
        /**
         * The storyUuid passed here is stamped on every event this tracker logs.
         */
        fun create(lifecycleOwner: x_2, storyUuid: String): PrineLorDetailTracker
    }
}
