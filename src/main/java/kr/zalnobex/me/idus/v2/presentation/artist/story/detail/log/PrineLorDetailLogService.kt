/*
 * Sends artist story detail analytics to Kinesis, tagging every record with the story's uuid. The
 * create and resume hooks log VIEW and RESUME page events. A lazily built list impression logger
 * gets an IMPRESSION template for the product tag section. logEvent turns four kinds of UI events
 * into CLICK records and ignores any other event.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.detail.log

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent
import storydetail.ArtistStoryDetailEvent
import topnavigation.TopNavEvent

class PrineLorDetailLogService(lifecycleOwner: LifecycleOwner, val storyUuid: String) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * Both flags return true, pairing with the logOnCreate and logOnResume overrides below.
     */
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Built on first access and tied to the owner's lifecycle; it receives a template event fixing
     * page, IMPRESSION event name, pdp_tag section and story uuid.
     */
    val listImpressionLogger: ListImpressionLogger by lazy {
        ListImpressionLogger(
            lifecycleOwner.lifecycle,
            KinesisEvent.Builder().apply {
                pageName = PageName.artist_story_detail
                eventName = EventName.IMPRESSION
                section = Section.pdp_tag
                setProperty(PropertyKey.story_uuid, storyUuid)
            }.build()
        )
    }

    interface LogListener

    /**
     * A VIEW record carrying only the story uuid; logOnResume below sends the same shape with
     * RESUME as the event name.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.artist_story_detail,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.story_uuid to storyUuid
            )
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.artist_story_detail,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.story_uuid to storyUuid
            )
        )
    }

    override fun logEvent(event: LogEvent) {
        // The when has no else branch, so any event type not matched here produces no log at all.
        when (event) {
            is ArtistStoryDetailEvent.ArtistClick -> {
                // Artist clicks record the artist_home object plus both the story and artist
                // uuids, with no section.
                KinesisLogger.log(
                    pageName = PageName.artist_story_detail,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.artist_home.name,
                    stringProps = mapOf(
                        PropertyKey.story_uuid to storyUuid,
                        PropertyKey.artist_uuid to event.artistUuid
                    )
                )
            }
            is ArtistStoryDetailEvent.ProductClick -> {
                // Product clicks use the product uuid itself as the object name, typed as
                // product_uuid, and report a 1-based position: index 0 is logged as position 1.
                KinesisLogger.log(
                    pageName = PageName.artist_story_detail,
                    eventName = EventName.CLICK,
                    section = Section.pdp_tag,
                    objectName = event.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.story_uuid to storyUuid,
                        PropertyKey.artist_uuid to event.artistUuid
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.index + 1
                    )
                )
            }
            is ArtistStoryDetailEvent.Comment.SeeMoreClick -> {
                // Only the story uuid goes with the see-more-comments click.
                KinesisLogger.log(
                    pageName = PageName.artist_story_detail,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_more_comments.name,
                    stringProps = mapOf(
                        PropertyKey.story_uuid to storyUuid
                    )
                )
            }
            is TopNavEvent.ShareClick -> {
                // Share is the only click filed under the top_navigation section.
                KinesisLogger.log(
                    pageName = PageName.artist_story_detail,
                    eventName = EventName.CLICK,
                    section = Section.top_navigation,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.share.name,
                    stringProps = mapOf(
                        PropertyKey.story_uuid to storyUuid
                    )
                )
            }
        }
    }
}
