/*
 * Binds CategoryShopItem rows: bind casts the item, throwing for any other type, and returns early
 * when no binding is attached.
 */
package category.shop

import android.view.View
import app.binding2.BaseItemBinding
import app.home.realtime.BaseViewHolder

class CategoryShopViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        val titleItem = item as CategoryShopItem
        val baseItemBinding = binding as BaseItemBinding? ?: return
    }
}
