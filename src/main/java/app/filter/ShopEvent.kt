package app.filter

import org.json.JSONObject
import app.result5.BaseEvent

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
}
