package app.product.list

import app.result5.BaseEvent
import org.json.JSONObject

/** List impression cache events: [Cache] hands the impression logger the entries of the shown list. */
sealed class ListCacheEvent : BaseEvent() {
    /** The list's impression entries ([value]), as FavoriteListTracker.toJsonList builds them. */
    class Cache(val value: List<JSONObject>) : ListCacheEvent()
}
