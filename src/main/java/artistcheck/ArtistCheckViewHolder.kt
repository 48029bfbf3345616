package artistcheck

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import kr.zalnobex.me.idus.BR
import order.cancel.selection.OrderCancelSelectionItem

/**
 * A selectable artist row of the order cancel selection list: the row's binding takes the item as
 * its viewModel variable (BR.viewModel, the id the cancel-selection row binding OrderCancelBinding3
 * sets its item under) and is applied at once, as ReasonAdapter's rows do.
 */
class ArtistCheckViewHolder(view: View) : BindingViewHolder<OrderCancelSelectionItem, ViewDataBinding>(view) {
    override fun bind(position: Int, item: OrderCancelSelectionItem) {
        binding?.apply {
            setVariable(BR.viewModel, item)
            executePendingBindings()
        }
    }
}
