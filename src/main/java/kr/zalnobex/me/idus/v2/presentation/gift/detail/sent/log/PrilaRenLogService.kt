/*
 * Sends analytics events for the sent-gift detail page through KinesisLogger, and tags each event
 * with the order number given at construction. Both lifecycle flags return true, and logOnCreate
 * and logOnResume send VIEW and RESUME events through the overload that takes only a name. Other
 * events arrive as LogEvent values and are matched by type. Each of the four handled kinds becomes
 * a CLICK on its own object name.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import logging.LogEvent
import sentgiftlog.PrilaRenEvent
import json.toJsonArray

class PrilaRenLogService(
    lifecycleOwner: PrilaRenActivity,
    val orderNumber: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    interface PrilaRenLogEvent

    /**
     * An event that matches none of the four branches falls through the when and is never logged.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is PrilaRenEvent.ArtistGroupsLoaded -> {
                // Flattens the gift lists of all groups into one JSON array, and a group with a
                // null list adds nothing. For groups holding two gifts and one gift, the array has
                // three entries. A null artistGroups leaves allGifts null.
                val allGifts = event.artistGroups?.flatMap { group ->
                    group.giftList ?: emptyList()
                }?.toJsonArray()
                KinesisLogger.log(
                    pageName = PageName.gift_sent_detail,
                    objectName = Object.address_add.name,
                    eventName = EventName.CLICK,
                    stringProps = mutableMapOf(PropertyKey.order_num to orderNumber),
                    numberProps = mutableMapOf<PropertyKey, Any>()
                        .apply {
                            // The gifts key is added whenever an array exists, even an empty one.
                            // Only a null artistGroups sends an empty number map.
                            if (allGifts != null) {
                                put(
                                    PropertyKey.gifts,
                                    allGifts
                                )
                            }
                        }
                )
            }

            is PrilaRenEvent.ExchangeRequested -> {
                // The gift id and state come from the event's giftInfo, so both values are null
                // when giftInfo is absent.
                KinesisLogger.log(
                    pageName = PageName.gift_sent_detail,
                    objectName = Object.order_exchange.name,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.order_num to orderNumber,
                        PropertyKey.gift_id to event.giftInfo?.id,
                        PropertyKey.gift_state to event.giftInfo?.state
                    )
                )
            }

            is PrilaRenEvent.RefundRequested -> {
                // This branch has the same shape as the exchange branch and differs only in the
                // order_refund object name.
                KinesisLogger.log(
                    pageName = PageName.gift_sent_detail,
                    objectName = Object.order_refund.name,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.order_num to orderNumber,
                        PropertyKey.gift_id to event.giftInfo?.id,
                        PropertyKey.gift_state to event.giftInfo?.state
                    )
                )
            }

            is PrilaRenEvent.CancelRequested -> {
                KinesisLogger.log(
                    pageName = PageName.gift_sent_detail,
                    objectName = Object.order_cancel_request.name,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.order_num to orderNumber,
                        PropertyKey.gift_id to event.giftInfo?.id,
                        PropertyKey.gift_state to event.giftInfo?.state
                    )
                )
            }
        }
    }

    /**
     * Sends only the page, the given event name and the order number, with no object name. The
     * lifecycle hooks below use it.
     */
    fun logEvent(eventName: EventName) {
        KinesisLogger.log(
            pageName = PageName.gift_sent_detail,
            eventName = eventName,
            stringProps = mapOf(
                PropertyKey.order_num to orderNumber
            )
        )
    }

    override fun logOnCreate() {
        logEvent(EventName.VIEW)
    }

    override fun logOnResume() {
        logEvent(EventName.RESUME)
    }

}
