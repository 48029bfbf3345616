/*
 * Logs photo review page analytics for one product, tied to the lifecycle owner through
 * BaseLogObserver. Creation logs a VIEW event, each resume logs a RESUME event, and a tap on a
 * feed item logs a CLICK with the review's details. Every event carries the productUuid. Instances
 * come from the nested factory interface.
 */
package photo.review.log

import androidx.lifecycle.x_2
import analytics.logEvent
import app.feed.list.FeedAction
import app.logging2.BaseLogObserver
import json.toJsonArray
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.result5.UiEvent

class PhotoReviewTracker(
    owner: x_2,
    private val productUuid: String
) : BaseLogObserver(owner) {

    /**
     * Returning true turns on view tracking in BaseLogObserver.
     */
    override fun isViewTracked(): Boolean = true

    /**
     * Returning true turns on resume tracking, which leads to onResumeWork.
     */
    override fun isResumeTracked(): Boolean = true

    /**
     * Only FeedNavigate is logged, and every other UiEvent is ignored.
     */
    override fun onEvent(event: UiEvent) {
        when(event){
            is FeedAction.FeedNavigate -> {
                // The logged position is one-based, so the item at index 0 is logged as 1.
                logEvent(
                    pageName = PageName.photo_review,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.review_uuid,
                    objectName = event.destination.reviewUuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.review_type to event.destination.reviewType
                    ),
                    numberProps = mapOf(PropertyKey.position to (event.destination.position + 1)),
                    objectProps = mapOf(PropertyKey.badges to event.destination.badges.mapNotNull {
                        // Badges without a logValue are dropped, so the JSON array can be shorter
                        // than the badge list.
                        it.logValue
                    }.toJsonArray())
                )
            }
        }
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.photo_review,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.product_uuid to productUuid)
        )
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.photo_review,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.product_uuid to productUuid)
        )
    }

    /**
     * Takes the owner and product uuid at creation, so a tracker is made per screen.
     */
    interface PhotoReviewTrackerFactory {
        fun create(owner: x_2, productUuid: String): PhotoReviewTracker
    }

}
