/*
 * Sends Kinesis analytics for the artist purchase review page, and every event carries the
 * artistUuid given at construction. The lifecycle owner is handed to AbsLifeCycleAwareLogService.
 * Resume logging is switched on and create logging off, and logOnResume sends a RESUME event.
 * Review and product clicks arrive through logEvent and are logged as CLICK events, with the
 * clicked uuid as the object name. A lazily built ListImpressionLogger receives a prebuilt
 * IMPRESSION event for the list.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.reivew.log

import androidx.lifecycle.LifecycleOwner

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService

import lanbetec.TalsaTraEvent

import logging.LogEvent

class TalsaTraService(
    activity: LifecycleOwner,
    val artistUuid: String
) : AbsLifeCycleAwareLogService(activity) {

    override fun isResumeLogEnabled(): Boolean
        = true

    override fun isCreateLogEnabled(): Boolean
        = false

    /**
     * Lazy, so lifecycleOwner.lifecycle is read on first use rather than while the service is
     * being constructed; the event it gets already holds the page name, IMPRESSION and
     * artist_uuid.
     */
    val listImpressionLogger: ListImpressionLogger by lazy {
        val lifecycle = lifecycleOwner.lifecycle
        ListImpressionLogger(
            lifecycle,
            KinesisEvent.Builder().apply {
                setPageName(PageName.artist_purchase_review)
                setEventName(EventName.IMPRESSION)
                addProperty(PropertyKey.artist_uuid, artistUuid)
            }.build()
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.artist_purchase_review,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    override fun logEvent(logEvent: LogEvent) {
        // This when has no else branch, so any other LogEvent is dropped without logging.
        when (logEvent) {
            is TalsaTraEvent.ClickReview -> {
                // Inside with, reviewUuid and productUuid come from the review, while artistUuid
                // is qualified so the service's value is used.
                with(logEvent.review) {
                    KinesisLogger.log(
                        pageName = PageName.artist_purchase_review,
                        eventName = EventName.CLICK,
                        objectName = reviewUuid,
                        objectType = ObjectType.review_uuid,
                        stringProps = mapOf(
                            PropertyKey.artist_uuid to this@TalsaTraService.artistUuid,
                            PropertyKey.product_uuid to productUuid
                        )
                    )
                }
            }
            is TalsaTraEvent.ClickProduct -> {
                // The product uuid goes in as the object name, so artist_uuid is the only string
                // property here.
                KinesisLogger.log(
                    pageName = PageName.artist_purchase_review,
                    eventName = EventName.CLICK,
                    objectName = logEvent.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid
                    )
                )
            }
        }
    }

    /**
     * An empty interface that serves only as the injected type the fragment reads.
     */
    interface LogServiceFactory {}

}
