/*
 * Sends Kinesis analytics logs for the photo review list screen, each tagged with the product UUID
 * given at construction. It logs a click on the review's UUID when a list item is clicked, and its
 * create and resume hooks log a view and a resume for the page.
 */
package kr.zalnobex.me.idus.v2.presentation.review.photo.list.log

import event.LogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import listevent.PhotoReviewListEvent

class PhotoReviewListLogService(
    lifecycleOwner: PhotoReviewListActivity,
    private val productUuid: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Only list item clicks are logged; any other event passes through without output.
     */
    override fun logEvent(entity: LogEvent) {
        when (entity) {
            is PhotoReviewListEvent.ItemClick -> {
                // Position is sent one-based, so the item at position 0 is logged as 1.
                KinesisLogger.log(
                    pageName = PageName.photo_review,
                    eventName = EventName.CLICK,
                    objectName = entity.item.reviewUuid,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(PropertyKey.product_uuid to productUuid),
                    numberProps = mapOf(
                        PropertyKey.position to
                        entity.item.position + 1
                    )
                )
            }
        }
    }

    /**
     * Page-level view log with no object, carrying only the product UUID.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.photo_review,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.product_uuid to productUuid)
        )
    }

    /**
     * Same payload as the create log, differing only in the RESUME event name.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.photo_review,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.product_uuid to productUuid)
        )

    }

    /**
     * marker
     * */
    interface LogMarker
}
