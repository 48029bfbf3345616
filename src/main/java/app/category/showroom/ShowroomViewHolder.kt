package app.category.showroom

import android.view.View
import app.home.realtime.BaseViewHolder
import category.shop2.CategoryShopItem

/**
 * The showroom grid row of the category shop list (SHOWROOM_GRID, layout_category_shop_showroom_grid). The layout is
 * plain (no mapper entry; ShowroomGridBinding stays unmapped: nothing supplies its ShowroomProducts model), so
 * the row shows its layout as inflated.
 */
class ShowroomViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as CategoryShopItem?
    }
}
