/*
 * Sends Kinesis analytics events for the sent-coupon page, tied to the owning fragment's lifecycle
 * through AbsLifeCycleAwareLogService. Creation and resume each emit one page-level event.
 * logEvent turns the two cancel clicks into CLICK events on cancel_coupon_send and ignores any
 * other LogEvent.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.sent.log

import couponlist.CouponSentEvent
import sentcoupon.CouponPopupEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.coupon.sent.view.SentCouponFragment
import event.LogEvent

class SentSelvaRiaService(
    lifecycleOwner: SentCouponFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Returning true lets the base class call logOnCreate; logOnResume is enabled the same way
     * below.
     */
    override fun isCreateLogEnabled() = true
    override fun logOnCreate() {
        KinesisLogger.send(
            pageName = PageName.coupon_sent,
            eventName = EventName.VIEW
        )
    }

    override fun isResumeLogEnabled() = true
    override fun logOnResume() {
        KinesisLogger.send(
            pageName = PageName.coupon_sent,
            eventName = EventName.RESUME
        )
    }

    override fun logEvent(event: LogEvent) {
        // The when has no else branch, so any other event type sends nothing.
        when (event) {
            is CouponSentEvent.ItemCancel -> {
                val index = event.item.index
                val couponId = event.item.couponId
                KinesisLogger.send(
                    pageName = PageName.coupon_sent,
                    eventName = EventName.CLICK,
                    objectName = Object.cancel_coupon_send.name,
                    stringProps = mapOf(
                        PropertyKey.position to index + 1,
                        PropertyKey.coupon_id to couponId
                    )
                )
            }
            is CouponPopupEvent.Cancel -> {
                val couponId = event.item.couponId
                // The confirmation in the popup has no list position, so it logs only the coupon
                // id and uses the cancel_popup section to tell it apart from the list click.
                KinesisLogger.send(
                    pageName = PageName.coupon_sent,
                    section = Section.cancel_popup,
                    eventName = EventName.CLICK,
                    objectName = Object.cancel_coupon_send.name,
                    stringProps = mapOf(
                        PropertyKey.coupon_id to couponId
                    )
                )
            }
        }
    }

    /**
     * This interface has no members and is only a type for injection; the fragment builds the
     * service itself.
     */
    interface LogServiceFactory
}
