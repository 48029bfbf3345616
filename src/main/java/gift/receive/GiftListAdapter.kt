/*
 * Supplies the gift receive list with view holders, wrapping each inflated view in an
 * OrderCancelViewHolder created with the argument 1.
 */
package gift.receive

import android.view.View

import androidx.databinding.n_2
import androidx.databinding.ViewDataBinding

import app.viewholder.factory.OrderCancelViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class GiftListAdapter(layoutId: Int) : SimpleListAdapter<GiftReceiveItem>(layoutId) {
    override fun createViewHolder(view: View): BindingViewHolder<GiftReceiveItem, n_2> {
        return OrderCancelViewHolder(1, view) as BindingViewHolder<GiftReceiveItem, ViewDataBinding>
    }
}
