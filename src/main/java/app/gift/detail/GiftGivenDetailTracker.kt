/*
 * Logs analytics for the gift-given detail page of one order. Lifecycle hooks from BaseLogObserver
 * log VIEW on create and RESUME on resume, each carrying the order number. onEvent turns three
 * PrineRiaState UI events into CLICK events with distinct object names. The companion flattens
 * artist groups into a JSON product array for logging.
 */
package app.gift.detail

import analytics.logEvent
import androidx.lifecycle.x_2
import app.event.UiEvent
import app.gift.order.GiftLogJson
import app.logging2.BaseLogObserver
import app.pointsend.state.PrineRiaState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.api.model.gift.detail.ArtistGroup
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONArray

class GiftGivenDetailTracker @AssistedInject constructor(
    @Assisted lifecycleOwner: x_2,
    @Assisted val orderNumber: String,
) : BaseLogObserver(lifecycleOwner) {

    var previousPage: String? = null
    var currentPage: String? = null

    var artistGroups: List<ArtistGroup>? = null

    private val impressionEnabled = true

    private val trackingEnabled = true

    /**
     * Both tracking flags are constant true, so the base observer is always told that resume and
     * view tracking are on.
     */
    override fun isResumeTracked(): Boolean = trackingEnabled

    override fun isViewTracked(): Boolean = impressionEnabled

    override fun onResumeWork() {
        logEvent(EventName.RESUME)
    }

    override fun onCreateWork() {
        logEvent(EventName.VIEW)
    }

    /**
     * Used as a statement, this when ignores any other UiEvent. Only the Pair2 click adds
     * properties, pairing the tracker's order number with the event's grid as order_uuid.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is PrineRiaState.Shown -> {
                logEvent(
                    pageName = PageName.gift_given_detail,
                    eventName = EventName.CLICK,
                    objectName = "banner",
                )
            }
            is PrineRiaState.Cleared -> {
                logEvent(
                    pageName = PageName.gift_given_detail,
                    eventName = EventName.CLICK,
                    objectName = "see_product",
                )
            }
            is PrineRiaState.Pair2 -> {
                logEvent(
                    pageName = PageName.gift_given_detail,
                    eventName = EventName.CLICK,
                    objectName = "delivery_tracking",
                    stringProps = mutableMapOf(
                        PropertyKey.order_num to orderNumber,
                        PropertyKey.order_uuid to event.grid,
                    )
                )
            }
        }
    }

    /**
     * Used by the lifecycle hooks, this fixes the page to gift_given_detail and attaches only the
     * order number. The clicks in onEvent call the wider logEvent overload instead.
     */
    private fun logEvent(eventName: EventName) {
        logEvent(
            pageName = PageName.gift_given_detail,
            eventName = eventName,
            stringProps = mapOf(
                PropertyKey.order_num to
                orderNumber
            ),
        )
    }

    companion object {
        /**
         * A null groups list gives null, and groups with a null giftList add nothing. Groups with
         * 2 and null products yield a list of 2, copied into an ArrayList for GiftLogJson.
         */
        fun toProductJsonArray(groups: List<ArtistGroup>?): JSONArray? {
            return groups?.flatMap { it.giftList.orEmpty() }?.let { products ->
                GiftLogJson.toJsonArray(ArrayList(products))
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            lifecycleOwner: x_2,
            orderNumber: String,
        ): GiftGivenDetailTracker
    }
}
