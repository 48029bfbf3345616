package app.product.viewholder

import app.viewstate.ItemInfo
import viewtype.ViewTypeItem
import viewtype.toViewType

class ProductItem2(val payload: ItemInfo) : ViewTypeItem {
    init {
        // The view type is resolved once when the item is created.
        toViewType().name
    }

    /**
     * The adapter view type is the ordinal, so reordering the enum changes every type id.
     */
    override fun getViewType(): Int = toViewType().ordinal
}
