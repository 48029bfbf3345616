/*
 * A list item holding a count label and image URLs that takes its view type from the ordinal
 * CallbackHub.orderListViewType returns, exposes a fixed impression key and, when released,
 * reports AnalyticsEvent.Released to the listener passed in.
 */
package app.dravario

import app.analytics.AnalyticsEvent
import app.bridge.CallbackHub
import app.image2.ImageUrl
import frequentlypurchased.FrequentlyPurchasedItem
import app.event3.EntityEventListener
import lifecycle.json.ItemSource

class DravaRioItem(
        val count: String,
        val images: List<ImageUrl>,
        callback: EntityEventListener) : FrequentlyPurchasedItem, ItemSource {
    // 상속
    fun getViewType(): Int = CallbackHub.orderListViewType(this).ordinal

    /**
     * Every instance returns the same constant key, so impressions are not told apart per item.
     */
    override val impressionKey: String get() {
        return impressionId
    }

    init {
        CallbackHub.orderListViewType(this).name
    }

    // impressions
    private val impressionId: String = "order_list_impression_parent_bound_view"

    private val callback: EntityEventListener = callback

    // 상속
    override fun release() {
        // 아이템 해제 이벤트
        callback.onEntityRemoved(AnalyticsEvent.Released)
    }
}
