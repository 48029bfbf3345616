package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * A merged row holder; [kind] says which list row it serves (0 = ProductListItemFactory(0), the
 * layout_detail_purchase_option_card row: a chosen option card of PurchaseOptionBottomSheet's depth adapter, bound as the
 * card binding's item, variable 58).
 */
class PurchaseOptionViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.setVariable(58, item)
        binding?.executePendingBindings()
    }
}
