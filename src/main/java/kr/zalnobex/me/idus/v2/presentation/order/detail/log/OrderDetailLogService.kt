/*
 * Sends order-detail analytics through KinesisLogger: a VIEW event on create, a RESUME event on
 * resume and a CLICK event for each button click, all tagged with the order's uuid. It extends a
 * lifecycle-aware base class and answers true to both its create and resume switches. orderStatus
 * and orderPrepareStatus start as null and are set from outside, so a click logged before they are
 * set carries null for both.
 */
package kr.zalnobex.me.idus.v2.presentation.order.detail.log

import event.LogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import orderdetail.OrderDetailEvent

class OrderDetailLogService(
    lifecycleOwner: OrderDetailActivity,
    val orderUuid: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * These are read at the moment each click is logged, so a later change affects only the clicks
     * that follow it.
     */
    var orderStatus: String? = null
    var orderPrepareStatus: String? = null

    override fun logEvent(event: LogEvent) {
        // Only OrderDetailEvent.ButtonClick is handled; any other LogEvent falls through the when
        // and nothing is logged.
        when(event) {
            is OrderDetailEvent.ButtonClick -> {
                // The clicked button's name becomes objectName, and the two status properties may
                // be null in stringProps.
                KinesisLogger.log(
                    pageName = PageName.order_detail,
                    eventName = EventName.CLICK,
                    objectName = event.name,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.order_uuid to orderUuid,
                        PropertyKey.order_status to orderStatus,
                        PropertyKey.order_prepare_status to orderPrepareStatus
                    )
                )
            }
        }
    }

    override fun isCreateLogEnabled(): Boolean = true

    /**
     * The create and resume events carry only the order uuid, with no status fields.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.order_detail,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid
            )
        )
    }

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.order_detail,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.order_uuid to orderUuid
            )
        )
    }

    interface LogServiceFactory {
    }
}
