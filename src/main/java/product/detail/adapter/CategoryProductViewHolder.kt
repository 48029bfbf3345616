package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.binding2.ProductInfoBinding9
import app.ui.dialog.ConfirmDialogItem

/**
 * A merged row holder; [kind] says which list row it serves (ProductListItemFactory: 2 = the
 * layout_my_information_recently_viewed_product_item row, 10 = the item_survey_category row). Those
 * layouts map no binding and no caller builds either factory kind, so binding applies what the row's
 * binding has pending (the FollowArtistEmptyViewHolder pattern).
 */
class CategoryProductViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        // The recently viewed card (layout_my_information_recently_viewed_product_item, FavoriteCardBinding3) shows
        // its MyInformationProductItem.
        if (kind == 2) (binding as? ProductInfoBinding9)?.setItem(item as? ConfirmDialogItem)
        binding?.executePendingBindings()
    }
}
