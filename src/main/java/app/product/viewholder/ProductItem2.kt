package app.product.viewholder

import app.viewstate.ItemInfo
import userinfo.viewholder.ViewTypeItem
import userinfo.viewholder.DateFormatter

class ProductItem2(val payload: ItemInfo) : ViewTypeItem {
    init {
        // The view type is resolved once when the item is created.
        DateFormatter.toUserInfoViewType(this).name
    }

    /**
     * The adapter view type is the ordinal, so reordering the enum changes every type id.
     */
    override val viewType: Int get() = DateFormatter.toUserInfoViewType(this).ordinal
}
