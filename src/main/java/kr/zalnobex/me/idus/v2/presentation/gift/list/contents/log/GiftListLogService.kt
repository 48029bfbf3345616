/*
 * Turns gift-list screen activity into Kinesis log records. Create and resume callbacks log VIEW
 * and RESUME events, and logEvent maps each GiftListLogEvent click variant to a CLICK record with
 * its own object name and properties. Every record carries the page name from pageName, so the
 * giftListType fixed at construction decides whether the whole screen logs as gift_given or
 * gift_sent.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.list.contents.log

import giftlistlog.GiftListLogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent

class GiftListLogService(
    lifecycleOwner: LifecycleOwner,
    val giftListType: GiftListType
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun logOnCreate() {
        // Records the page view under VIEW; GiftListFragment calls this itself on its first
        // resume.
        KinesisLogger.log(pageName = pageName(), eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = pageName(), eventName = EventName.RESUME)
    }

    override fun logEvent(event: LogEvent) {
        with(event) {
            // The when is a statement, so a LogEvent that is none of the four variants below logs
            // nothing.
            when (this) {
                is GiftListLogEvent.ClickSeeProduct -> {
                    KinesisLogger.log(
                        pageName = pageName(),
                        eventName = EventName.CLICK,
                        objectName = Object.see_product.name
                    )
                }

                is GiftListLogEvent.ClickGiftDetail -> {
                    KinesisLogger.log(
                        pageName = pageName(),
                        eventName = EventName.CLICK,
                        objectName = if (giftListType == GiftListType.RECEIVED) {
                            Object.gift_given_detail.name
                        } else {
                            Object.gift_sent_detail.name
                        },
                        stringProps = mapOf(PropertyKey.order_num to orderNum)
                    )
                }

                is GiftListLogEvent.ClickProduct -> {
                    // The product UUID itself is the object name, marked by
                    // ObjectType.product_uuid, so product clicks are told apart per product rather
                    // than by a fixed object.
                    KinesisLogger.log(
                        pageName = pageName(),
                        eventName = EventName.CLICK,
                        objectName = productUuid,
                        objectType = ObjectType.product_uuid,
                        stringProps = mapOf(
                            PropertyKey.order_num to orderNum,
                            PropertyKey.product_log_detail to productLogDetail
                        )
                    )
                }

                is GiftListLogEvent.ClickZalnoTra -> {
                    KinesisLogger.log(
                        pageName = pageName(),
                        eventName = EventName.CLICK,
                        objectName = Object.gift_shop.name
                    )
                }
            }
        }
    }

    /**
     * Create logging is reported off and resume logging on.
     */
    override fun isCreateLogEnabled(): Boolean = false

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * A RECEIVED list yields gift_given; any other list type maps to gift_sent.
     */
    fun pageName(): PageName =
        if (giftListType == GiftListType.RECEIVED) PageName.gift_given else PageName.gift_sent

    interface LogServiceFactory
}
