/*
 * Binds a ProductItemModel row by flushing pending bindings. Any other item type fails the cast,
 * and a missing BaseBinding skips binding.
 */
package product.item

import android.view.View
import app.binding2.BaseBinding
import app.category.shortcut.BaseViewHolder

class BwItemViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        item as ProductItemModel

        val binding = binding as BaseBinding? ?: return
        with(binding) {
            executePendingBindings()
        }
    }
}
