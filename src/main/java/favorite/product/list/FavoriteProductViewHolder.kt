/*
 * Binds a ProductListItem's SearchViewModel to an ActionButtonBinding2 and does nothing when the
 * binding is null; any other item type fails the cast.
 */
package favorite.product.list

import android.view.View
import app.binding2.ActionButtonBinding2
import dornebex.ActionViewHolderBase

class FavoriteProductViewHolder(itemView: View) :
    ActionViewHolderBase(itemView) {
    override fun bind(position: Int, item: Any) {
        val listItem = item as ProductListItem
        (binding as ActionButtonBinding2?)?.setViewModel(listItem.productListViewModel)
    }
}
