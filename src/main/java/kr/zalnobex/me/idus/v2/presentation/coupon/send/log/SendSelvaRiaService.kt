/*
 * Records coupon-send screen analytics through KinesisLogger and tags every record with the
 * couponId given at construction under PropertyKey.coupon_id. logOnCreate logs a page VIEW and
 * logOnResume logs a RESUME, both on PageName.coupon_send. logEvent turns a
 * SendSelvaRiaEvent.Click into a CLICK in the floating section. The lifecycle owner is handed
 * straight to AbsLifeCycleAwareLogService.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.send.log

import com.amazonaws.services.cognitoidentity.model.transform.PropertyPairFactory
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent
import wz.SendSelvaRiaEvent

/**
 * couponId is public because SendCouponViewModel reads it when logging its own send-popup click.
 */
class SendSelvaRiaService (
    val couponId: Int,
    lifecycleOwner: LifecycleOwner
): AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Both enable flags return true unconditionally.
     */
    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.coupon_send,
            eventName = EventName.VIEW,
            stringProps = PropertyPairFactory.create(
                PropertyKey.coupon_id,
                couponId
            )
        )
    }

    /**
     * Only SendSelvaRiaEvent.Click is logged; any other LogEvent falls through the when and
     * records nothing.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is SendSelvaRiaEvent.Click -> {
                // Same page and coupon_id as the view events, but section floating and object
                // coupon_send separate this click from the send_popup click logged by
                // SendCouponViewModel.
                KinesisLogger.log(
                    pageName = PageName.coupon_send,
                    section = Section.floating,
                    eventName = EventName.CLICK,
                    objectName = Object.coupon_send.name,
                    stringProps = PropertyPairFactory.create(
                        PropertyKey.coupon_id,
                        couponId
                    )
                )
            }
        }
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.coupon_send,
            eventName = EventName.RESUME,
            stringProps = PropertyPairFactory.create(
                PropertyKey.coupon_id,
                couponId
            )
        )
    }

    /**
     * An empty interface; the activity injects one but builds the service with its constructor.
     */
    interface LogServiceFactory {}
}
