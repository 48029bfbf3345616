package ordercancel.selection

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * Product row of the order refund result list (DiscoveryAdapterFactory kind 5, layout
 * item_order_cancel_selection_product). That layout maps no binding and the rows its list receives
 * carry no fields that the row reads, so binding only brings an attached binding up to date (the
 * FollowArtistEmptyViewHolder pattern).
 */
class OrderCancelSelectionProductViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.executePendingBindings()
    }
}
