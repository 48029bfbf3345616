/*
 * Binds a CategoryShopItem into the holder's ToolbarBinding2 through setData. A null binding skips
 * the call, and a null item is passed on as is.
 */
package app.category.shop

import android.view.View
import app.binding2.ToolbarBinding2
import app.category.shortcut.BaseViewHolder

class CategoryShopViewHolder(
    view: View,
) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val shopItem = item as CategoryShopItem?
        val binding = this.binding as ToolbarBinding2?

        binding?.setData(shopItem)
    }

}
