/*
 * Binds a ProductDetailReviewFilterItemViewModel to the holder's ItemHolderBinding and applies it
 * at once; any other item type fails the cast, and a null binding is skipped.
 */
package reviewfilter

import android.view.View
import app.binding2.ItemHolderBinding
import app.home.realtime.BaseViewHolder

class ProductDetailReviewFilterViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(itemViewType: Int, item: Any) {
        val viewModel = item as ProductDetailReviewFilterItemViewModel
        (binding as ItemHolderBinding?)?.let {
            it.item = viewModel
            it.executePendingBindings()
        }
    }
}
