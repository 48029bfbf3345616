/*
 * Sealed shop impression events: the batch form carries a showroom page's index, size and position
 * plus prebuilt JSON log entries; the item form describes one entry.
 */
package category.shop.action

import app.result5.BaseEvent
import org.json.JSONObject

sealed class ShopImpressionEvent : BaseEvent() {

    class ShopImpressionBatch(
        val showroomId: String,
        val pageIndex: Int,
        val pageSize: Int,
        val position: Int,
        val impressionLogData: List<JSONObject>
    ) : ShopImpressionEvent()

    class ShopImpressionItem(
        val uuid: String?,
        val position: Int,
        val title: String?,
        val imageUrl: String?
    ) : ShopImpressionEvent()
}
