/*
 * Logs analytics events for the sent-gift detail page, and every event carries the order number
 * given at creation. The two lifecycle overrides log VIEW and RESUME events. onEvent maps six
 * detail-page events to CLICK logs, each with a fixed event value, and ignores all other events.
 * Some click branches attach a JSON array of gifts, others attach gift id and state, and the
 * scheme branch attaches a target uuid. The assisted factory supplies the owner and order number
 * at runtime, and injection supplies the rest.
 */
package app.gift.lanretor

import analytics.logEvent
import androidx.lifecycle.x_2
import app.gift.order.GiftDetailEvent
import app.gift.order.GiftLogJson
import app.logging2.BaseLogObserver
import base.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class GiftLanreTorLogger @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted private val orderNumber: String
) : BaseLogObserver(owner) {

    /**
     * Assisted factory: callers pass the owner and the order number, which cannot come from the
     * dependency graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(owner: x_2, orderNumber: String): GiftLanreTorLogger
    }

    /**
     * Both flags are fixed to true for this page no matter what the page is showing.
     */
    override val isClickEnabled: Boolean
        get() = true

    override val isHeaderVisible: Boolean
        get() = true

    override fun onCreateWork() {
        sendEvent(EventName.VIEW)
    }


    override fun onResumeWork() {
        sendEvent(EventName.RESUME)
    }

    /**
     * Shared by both lifecycle overrides: logs to gift_sent_detail with no event value and with
     * the order number as its only property.
     */
    private fun sendEvent(eventName: EventName) {
        logEvent(
            pageName = PageName.gift_sent_detail,
            eventName = eventName,
            stringProps = mapOf(PropertyKey.order_num to orderNumber)
        )
    }


    /**
     * with(event) lets each branch read the smart-cast event's own properties, such as
     * artistGroups, giftLogInfo and target, without qualifying them.
     */
    override fun onEvent(event: UiEvent) {
        with(event) {
            when (this) {
                is GiftDetailEvent.ShowArtistGroups -> {
                    // Merges every group's gift list into one list and treats a null list as
                    // empty, so groups with 2 gifts and with null give 2 gifts. If artistGroups is
                    // null, the whole chain yields null.
                    val gifts = artistGroups
                        ?.flatMap { it.giftList.orEmpty() }
                        ?.let { GiftLogJson.toJsonArray(ArrayList(it)) }

                    logEvent(
                        pageName = PageName.gift_sent_detail,
                        eventName = EventName.CLICK,
                        eventValue = "address_add",
                        stringProps = mapOf(PropertyKey.order_num to orderNumber),
                        numberProps = mutableMapOf<PropertyKey, Any>().apply {
                            // The gifts entry is added only when the chain gave a value, so a null
                            // artistGroups sends an empty number map instead of a null entry.
                            gifts?.let { put(PropertyKey.gifts, it) }
                        }
                    )
                }

                is GiftDetailEvent.ShowProductDetail -> {
                    // Builds the gifts the same way as the artist-groups branch, but logs under a
                    // different event value.
                    val gifts = artistGroups
                        ?.flatMap { it.giftList.orEmpty() }
                        ?.let { GiftLogJson.toJsonArray(ArrayList(it)) }

                    logEvent(
                        pageName = PageName.gift_sent_detail,
                        eventName = EventName.CLICK,
                        eventValue = "kakaotalk",
                        stringProps = mapOf(PropertyKey.order_num to orderNumber),
                        numberProps = mutableMapOf<PropertyKey, Any>().apply {
                            gifts?.let { put(PropertyKey.gifts, it) }
                        }
                    )
                }

                is GiftDetailEvent.ShowOrderDetail -> {
                    // Read once so that id and state come from the same value. When giftLogInfo is
                    // null, both keys map to null.
                    val logInfo = giftLogInfo
                    logEvent(
                        pageName = PageName.gift_sent_detail,
                        eventName = EventName.CLICK,
                        eventValue = "order_exchange",
                        stringProps = mapOf(
                            PropertyKey.order_num to orderNumber,
                            PropertyKey.gift_id to logInfo?.id,
                            PropertyKey.gift_state to logInfo?.state
                        )
                    )
                }

                is GiftDetailEvent.ShowOrderReview -> {
                    // Same snapshot pattern and properties as the previous branch, with only the
                    // event value changed.
                    val logInfo = giftLogInfo
                    logEvent(
                        pageName = PageName.gift_sent_detail,
                        eventName = EventName.CLICK,
                        eventValue = "order_refund",
                        stringProps = mapOf(
                            PropertyKey.order_num to orderNumber,
                            PropertyKey.gift_id to logInfo?.id,
                            PropertyKey.gift_state to logInfo?.state
                        )
                    )
                }

                is GiftDetailEvent.ShowOrderStatus -> {
                    // Same properties again, which tells this branch apart only by its event
                    // value.
                    val logInfo = giftLogInfo
                    logEvent(
                        pageName = PageName.gift_sent_detail,
                        eventName = EventName.CLICK,
                        eventValue = "order_cancel_request",
                        stringProps = mapOf(
                            PropertyKey.order_num to orderNumber,
                            PropertyKey.gift_id to logInfo?.id,
                            PropertyKey.gift_state to logInfo?.state
                        )
                    )
                }

                is GiftDetailEvent.OpenScheme -> {
                    // Sends the event's target as order_uuid next to the order number, with no
                    // gift properties.
                    logEvent(
                        pageName = PageName.gift_sent_detail,
                        eventName = EventName.CLICK,
                        eventValue = "delivery_tracking",
                        stringProps = mapOf(
                            PropertyKey.order_num to orderNumber,
                            PropertyKey.order_uuid to target
                        )
                    )
                }

                else -> Unit
            }
        }
    }
}
