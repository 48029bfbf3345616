/*
 * Sends Kinesis logs for the written-review page: VIEW when created, RESUME when resumed, and
 * CLICK with the product uuid when a product click event arrives. Both switches returned to
 * LogService are fixed to true.
 */
package kr.zalnobex.me.idus.v2.presentation.review.my.written.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import logging.LogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import reviewevent.WrittenReviewEvent

class WrittenReviewLogService (
    lifecycleOwner: LifecycleOwner // the screen (WrittenReviewListFragment); only its lifecycle is used
) : LogService(lifecycleOwner) {

    /**
     * Fixed values; nothing in this class changes them.
     */
    private val sendResumeEvent: Boolean = true
    private val sendPageView: Boolean = true

    override fun isResumeLogEnabled() = sendResumeEvent

    override fun isCreateLogEnabled() = sendPageView

    override fun logOnResume() {
        KinesisLogger.send(
            pageName = PageName.review_wrote,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.send(
            pageName = PageName.review_wrote,
            eventName = EventName.VIEW
        )
    }

    /**
     * Only ProductClickEvent is logged; any other LogEvent matches no branch and sends nothing.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is WrittenReviewEvent.ProductClickEvent -> {
                KinesisLogger.send(
                    pageName = PageName.review_wrote,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.productUuid
                )
            }
        }

    }

    interface LogServiceFactory
}
