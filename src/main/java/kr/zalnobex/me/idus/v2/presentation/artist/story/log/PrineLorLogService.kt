/*
 * Turns story-screen interactions for one artist into Kinesis analytics events on the artist_story
 * page. Hilt builds it through the assisted factory, which passes the lifecycle owner to the
 * lifecycle-aware base class and supplies the artist uuid used by the resume, impression and
 * comment-click events. logEvent maps each recognised event type to one KinesisLogger call.
 * listImpressionLogger holds a prebuilt IMPRESSION event for list tracking.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.log

import androidx.lifecycle.LifecycleOwner
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import logging.LogEvent
import product.ProductEvent
import story.StoryEvent

class PrineLorLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner,
    @Assisted val artistUuid: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Fixed at true, so isResumeLogEnabled always reports resume logging as on.
     */
    val impressionEnabled: Boolean = true

    /**
     * Lazy, so lifecycleOwner is read on first access rather than at construction; the template
     * event already holds the page, IMPRESSION and artist_uuid before the logger receives it with
     * the owner's lifecycle.
     */
    val listImpressionLogger: ListImpressionLogger by lazy {
        val lifecycle = lifecycleOwner.lifecycle
        val builder = KinesisEvent.Builder()
        builder.page(PageName.artist_story)
        builder.event(EventName.IMPRESSION)
        builder.property(PropertyKey.artist_uuid, artistUuid)
        ListImpressionLogger(lifecycle, builder.build())
    }

    /**
     * Both arguments come from the caller at runtime, as the fragment passes its view lifecycle
     * owner and artist uuid.
     */
    @AssistedFactory
    interface LogServiceFactory {

        fun create(
            @Assisted lifecycleOwner: LifecycleOwner,
            @Assisted artistUuid: String
        ): PrineLorLogService
    }

    /**
     * The create hook is reported as off, while the resume flag follows impressionEnabled.
     */
    override fun isCreateLogEnabled(): Boolean = false

    override fun isResumeLogEnabled(): Boolean = impressionEnabled

    /**
     * Any LogEvent type not matched below falls through the when and sends nothing.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is StoryEvent.Comment.CommentClick -> {
                // Uses the service's own artistUuid, whereas the branches below read artist and
                // story uuids from the event or its item.
                KinesisLogger.log(
                    pageName = PageName.artist_story,
                    eventName = EventName.CLICK,
                    objectName = event.storyUuid,
                    objectType = ObjectType.story_uuid,
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
                )
            }
            is StoryEvent.Comment.AllComments -> {
                // No objectType here: the object is the fixed all_comments name, and the story
                // uuid goes in as a string property instead.
                KinesisLogger.log(
                    pageName = PageName.artist_story,
                    eventName = EventName.CLICK,
                    objectName = Object.all_comments.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.story_uuid to event.storyUuid
                    )
                )
            }
            is StoryEvent.PdpTag -> {
                KinesisLogger.log(
                    pageName = PageName.artist_story,
                    eventName = EventName.CLICK,
                    objectName = Object.pdp_tag.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.story_uuid to event.storyUuid
                    )
                )
            }
            is ProductEvent.Click.Bottomsheet -> {
                // The product uuid is the object and the section marks the bottom sheet; both
                // uuids in the properties come from the clicked item.
                KinesisLogger.log(
                    pageName = PageName.artist_story,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectName = event.item.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.item.artistUuid,
                        PropertyKey.story_uuid to event.item.storyUuid
                    )
                )
            }
            is ProductEvent.Click.TagClick -> {
                // Same fields as the bottom-sheet click plus two numbers, so an item at story
                // index 2 and position 0 is logged as story_position 3 and position 1.
                KinesisLogger.log(
                    pageName = PageName.artist_story,
                    section = Section.pdp_tag,
                    eventName = EventName.CLICK,
                    objectName = event.item.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.item.artistUuid,
                        PropertyKey.story_uuid to event.item.storyUuid
                    ),
                    // positions are logged 1-based
                    numberProps = mapOf(
                        PropertyKey.story_position to event.item.storyPosition + 1,
                        PropertyKey.position to event.item.position + 1
                    )
                )
            }
        }
    }

    /**
     * The RESUME event carries only the service's artist uuid and no object.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.artist_story,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.artist_uuid to artistUuid)
        )
    }
}
