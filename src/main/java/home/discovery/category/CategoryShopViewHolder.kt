package home.discovery.category

import android.view.View
import app.binding2.ItemFooterBinding2
import app.home.realtime.BaseViewHolder
import category.CategoryShopItem

/**
 * The category shop row of the discovery list (layout_home_discovery_category_shop_item): hands the row's
 * CategoryShopItem to its binding (ImageTextBinding5, on the ItemFooterBinding2 base).
 */
class CategoryShopViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        // An item of any other type throws before binding.
        item as CategoryShopItem?

        (binding as ItemFooterBinding2?)?.apply {
            setViewModel(item)
            executePendingBindings()
        }
    }
}
