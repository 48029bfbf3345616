/*
 * Logs page and click analytics for a gift list screen; the list type given at construction
 * decides which of two page names every event carries. The lifecycle hooks inherited from
 * BaseLogObserver log a VIEW on create and a RESUME on resume. onEvent turns four GiftListEvent
 * kinds into CLICK events with their own object names and properties, and any other UiEvent logs
 * nothing. pageName is computed again on each call, so all events from one tracker share the same
 * page.
 */
package app.gift.list

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import giftlist.GiftListEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import uievent.UiEvent

class GiftListTracker(
    lifecycleOwner: x_2,
    val giftListType: GiftListType
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Builds a tracker from a lifecycle owner of type x_2 and a list type.
     */
    interface Factory {
        fun create(lifecycleOwner: x_2, giftListType: GiftListType): GiftListTracker
    }

    override fun isViewTracked(): Boolean = true

    fun isPageBackEnabled(): Boolean = false

    override fun onResumeWork() = logEvent(pageName = pageName(), eventName = EventName.RESUME)

    override fun onCreateWork() = logEvent(pageName = pageName(), eventName = EventName.VIEW)

    /**
     * RECEIVED maps to gift_given; every other list type, present or added later, maps to
     * gift_sent.
     */
    fun pageName(): PageName {
        return when (giftListType) {
            GiftListType.RECEIVED -> PageName.gift_given
            else -> PageName.gift_sent
        }
    }

    /**
     * The when is a statement with no else branch, so an event matching none of the four kinds is
     * ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is GiftListEvent.ShowMessage -> logEvent(pageName = pageName(),
                eventName = EventName.CLICK,
                objectName = "see_product")
            is GiftListEvent.OpenList -> logEvent(
                pageName = pageName(), eventName = EventName.CLICK,
                objectName = if (giftListType == GiftListType.RECEIVED) {
                    // objectName takes the enum constant's name string, chosen by list type, and
                    // order_num is filled from the event's keyword.
                    Object.gift_given_detail
                } else {
                    Object.gift_sent_detail
                }.name, stringProps = mapOf(PropertyKey.order_num to event.keyword)
            )
            is GiftListEvent.ShowDialog -> logEvent(pageName = pageName(),
                eventName = EventName.CLICK,
                objectName = event.subtitle,
                objectType = ObjectType.product_uuid, stringProps = mapOf(
                    PropertyKey.order_num to event.title,
                    PropertyKey.product_log_detail to event.actionLabel
                ))

            is GiftListEvent.Retry -> logEvent(pageName = pageName(),
                eventName = EventName.CLICK,
                objectName = "gift_shop")
        }
    }
}
