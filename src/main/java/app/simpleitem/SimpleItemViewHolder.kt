package app.simpleitem

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.FlowItemBinding
import app.binding2.ProductTagBinding2
import app.product.discount.ProductDiscountItemViewModel
import app.profile.summary.ProfileSummary
import app.ui.list2.BindingViewHolder

/**
 * One holder class for two simple rows; [viewType] picks the binding and the item type:
 * 1 = the rising artist row of a search section (layout_search_rising_artist_item, a ProfileSummary,
 * product.detail.adapter.BottomSheetLayoutItem(1)); 4 = a product discount row (item_product_discount,
 * a ProductDiscountItemViewModel, CardLayoutItem(0)). A mismatched item throws on the cast; a null
 * binding skips the bind.
 */
class SimpleItemViewHolder(val viewType: Int, itemView: View) : BindingViewHolder<Any, ViewDataBinding>(itemView) {

    override fun bind(position: Int, item: Any) {
        when (viewType) {
            1 -> {
                val summary = item as ProfileSummary
                (binding as ProductTagBinding2?)?.let {
                    // Reassigns only when the item differs, then flushes pending bindings.
                    if (it.mItem != summary) {
                        it.setItem(summary)
                    }
                    it.executePendingBindings()
                }
            }
            4 -> {
                val discount = item as ProductDiscountItemViewModel
                (binding as FlowItemBinding?)?.let {
                    if (it.flowModel != discount) {
                        it.setFlowModel(discount)
                    }
                    it.executePendingBindings()
                }
            }
        }
    }
}
