/*
 * A binding holder shared by two row shapes, chosen by kind fixed at construction. Kind 0 binds a
 * PriceSummaryItem into BaseListBinding, and any other kind binds a SpannableTextItem into
 * ImageLabelBinding2.
 */
package app.checkout.price

import android.view.View
import app.binding2.ImageLabelBinding2
import app.binding2.BaseListBinding
import androidx.databinding.ViewDataBinding
import ui.spannable.SpannableTextItem
import app.ui.list2.BindingViewHolder

class PriceSummaryViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        // Kind must match both the item type and the inflated binding; a mismatch throws
        // ClassCastException, and a missing binding binds nothing.
        if (kind == 0) {
            (item as PriceSummaryItem).run {
                binding?.apply {
                    this as BaseListBinding
                    setItem(item)
                    executePendingBindings()
                }
            }
        } else {
            (item as SpannableTextItem).run {
                binding?.apply {
                    this as ImageLabelBinding2
                    setItem(item)
                    executePendingBindings()
                }
            }
        }
    }
}
