package app.product.badge

import app.product.ui.ProductItemState
import formatter.DateFormatter
import listitem.ViewTypeItem

class OptionBadgeItem(val item: ProductItemState) : ViewTypeItem {

    /**
     * The view type is the ordinal of the enum value that DateFormatter.viewTypeOf returns for
     * this item.
     */
    override fun getViewType() = DateFormatter.viewTypeOf(this).ordinal
}
