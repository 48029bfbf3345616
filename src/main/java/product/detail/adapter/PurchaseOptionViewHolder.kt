package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * A merged row holder; [kind] says which list row it serves (0 = ProductListItemFactory(0), the
 * layout_detail_purchase_option_card row). That layout maps no binding and nothing feeds the row
 * (PurchaseOptionBottomSheet's depth adapter gets no items), so binding applies what the row's
 * binding has pending (the FollowArtistEmptyViewHolder pattern).
 */
class PurchaseOptionViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.executePendingBindings()
    }
}
