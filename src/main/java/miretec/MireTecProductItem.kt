/*
 * Data for one product cell, typed by MireTecListViewType; it carries ids, image and list
 * position, and on release reports that position to its listener so the owner learns which cell
 * went away.
 */
package miretec

import app.filter.ShopEvent
import app.filter.TemplateState
import lifecycle.json.ItemSource
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.gift.shop.item.miretec.item.product.MireTecListViewType
import engraving.EngravingStyle

class MireTecProductItem(
    val template: TemplateState,
    val productId: Long?,
    val itemId: Long,
    val imageUrl: String,
    val impressionLogger: EngravingStyle,
    val position: Int,
    val listener: EntityEventListener
) : ViewTypedItem<MireTecListViewType>, ItemSource {

    override val viewType = MireTecListViewType.PRODUCT.ordinal
    /**
     * Every instance returns this same constant key, whatever its ids.
     */
    override val impressionKey = "gift_shop_impression_parent_bound_view"

    override fun release() {
        listener.onEntityRemoved(ShopEvent.EventPosition(position))
    }
}
