package cancelguide

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import order.cancel.selection.OrderCancelSelectionItem

/**
 * The guide row at the top of the order cancel selection list. Its layout holds fixed text, so
 * binding only applies whatever the row's binding has pending (as FollowArtistEmptyViewHolder does).
 */
class GuideViewHolder(view: View) : BindingViewHolder<OrderCancelSelectionItem, ViewDataBinding>(view) {
    override fun bind(position: Int, item: OrderCancelSelectionItem) {
        binding?.executePendingBindings()
    }
}
