/*
 * Describes one anniversary entry in the gift shop list: its display text, links and flags, an
 * observable visibility, and a logger that is told when the item is released.
 */
package app.anniversary

import androidx.databinding.ObservableBoolean
import app.filter.ShopEvent
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.group.item.AnniversaryListViewType
import lifecycle.json.ItemSource

class AnniversaryItem(
    val position: Int,
    val index: Int,
    val itemId: Long,
    val count: Long?,
    val title: String?,
    val subtitle: String?,
    val linkUrl: String?,
    val imageUrl: String?,
    val trackingLabel: String?,
    val logger: EntityEventListener,
    val disabled: Boolean,
    val showBadge: Boolean,
    visible: Boolean,
    val showDivider: Boolean
) : AnniversaryListItem, ItemSource {
    /**
     * Wrapping the constructor flag in an ObservableBoolean lets bound views update when the
     * visibility changes later.
     */
    val visible = ObservableBoolean(visible)
    val impressionTag = "gift_shop_impression_parent_bound_view"
    override val viewType: Int get() = AnniversaryListViewType.ANNIVERSARY.ordinal
    /**
     * Every instance returns the same tag, so impressions are keyed by this shared string and not
     * per item.
     */
    override val impressionKey: String get() = impressionTag
    /**
     * Reports an EventCount built from this item's position.
     */
    override fun release() {
        logger.onEntityRemoved(ShopEvent.EventCount(position))
    }
}
