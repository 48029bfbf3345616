/*
 * Binds an OptionGroup to its row and fills a nested list with the group's child items.
 */
package product.detail.option

import android.view.View
import app.binding2.ConstraintListBinding
import app.ui.list2.BindingViewHolder
import app.viewholder.factory.ViewHolderFactory

class OptionParentViewHolder(view: View) : BindingViewHolder<OptionGroup, ConstraintListBinding>(view) {
    override fun bind(position: Int, item: OptionGroup) {
        (item as OptionGroup).let { item ->
            binding?.viewModel = item
            // A fresh adapter is created and attached on every bind, then cleared and refilled.
            val adapter = ViewHolderFactory(1).also {
                binding?.itemList?.adapter = it
            }
            adapter.clearItems()
            adapter.addItems(item.childItems)
        }
    }
}
