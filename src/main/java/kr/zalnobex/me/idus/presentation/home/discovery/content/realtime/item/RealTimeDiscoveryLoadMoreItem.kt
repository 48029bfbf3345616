package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import realtimediscovery.RealTimeDiscoveryItem

/**
 * The load-more row at the end of the real-time purchase list. [loading] is the row's failed /
 * retry state that the view model clears before it asks for the next page again; [eventListener]
 * is the view model the row's retry tap goes to.
 */
class RealTimeDiscoveryLoadMoreItem(
    val eventListener: EntityEventListener
) : RealTimeDiscoveryItem {
    val loading = ObservableBoolean(false)

    override fun getItemViewType(): Int = realTimeDiscoveryViewTypeOf(this).ordinal

    /** One load-more row per list, so the view type name is its id. */
    override fun getItemId(): String = realTimeDiscoveryViewTypeOf(this).name
}
