package coupon

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.TextTripleBinding
import app.ui.list2.BindingViewHolder
import model.strings.ProductItemUi

/**
 * Product row of a coupon master group (layout_coupon_master_product_item, shown by
 * app.coupon.list.CouponMasterListViewHolder through PurchaseLayoutItemFactory(4)). [viewType] is the
 * index the factory passes; the row binds the group's ProductItemUi to its TextTripleBinding.
 */
class CouponMasterProductViewHolder(val viewType: Int, itemView: View) : BindingViewHolder<ProductItemUi, ViewDataBinding>(itemView) {

    override fun bind(position: Int, item: ProductItemUi) {
        (binding as TextTripleBinding?)?.let {
            // Reassigns only when the item differs, then flushes pending bindings.
            if (it.viewModel != item) {
                it.setViewModel(item)
            }
            it.executePendingBindings()
        }
    }
}
