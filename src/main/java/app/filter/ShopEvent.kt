package app.filter

import org.json.JSONObject
import app.event.BaseEvent

sealed class ShopEvent : BaseEvent() {

    class EventPosition(val position: Int) : ShopEvent()
    class EventCount(val count: Int) : ShopEvent()
    class EventTitle(val title: String?, val count: Int) : ShopEvent()
    class EventDetail(
        val position: Int,
        val timestamp: Long,
        val title: String?,
        val subtitle: String?,
        val occasionId: Long?
    ) :
        ShopEvent()

    /**
     * impressionLogData keeps one JSONObject per impression entry; an empty list is allowed by the
     * type.
     */
    class EventImpression(
        val showroomId: String,
        val position: Int,
        val count: Int,
        val rank: Int,
        val impressionLogData: List<JSONObject>
    ) : ShopEvent()

    /**
     * EventEmpty carries no fields.
     */
    class EventEmpty : ShopEvent()


    // Gift shop impressions sent to the gift shop tracker.

    /** The main banner was shown. */
    object MainBanner : ShopEvent()

    /** The main banner's items, handed to the main banner impression logger. */
    class MainBannerItem(val item: List<JSONObject>) : ShopEvent()

    class ShowroomImpression(
        val showroomId: String,
        val unitPosition: Int,
        val sameUnitPosition: Int,
        val pagePosition: Int,
        val logs: List<JSONObject>
    ) : ShopEvent()

    class EventBanner(val deeplink: String?, val unitPosition: Int) : ShopEvent()

    /** The custom engraving unit's items, handed to its impression logger. */
    class CustomEngravingItem(val item: List<JSONObject>) : ShopEvent()

    class ChatbotImpression(
        val referenceId: Long?,
        val referenceType: String?,
        val displayDate: String?,
        val occasionId: Long?,
        val unitPosition: Int
    ) : ShopEvent()
}
