package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * A merged row holder; [kind] says which list row it serves (ProductListItemFactory: 2 = the
 * layout_my_information_recently_viewed_product_item row, 10 = the item_survey_category row). Those
 * layouts map no binding and no caller builds either factory kind, so binding applies what the row's
 * binding has pending (the FollowArtistEmptyViewHolder pattern).
 */
class CategoryProductViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.executePendingBindings()
    }
}
