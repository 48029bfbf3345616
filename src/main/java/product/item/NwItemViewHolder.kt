/*
 * Binds a ProductItemModelAlt row by flushing pending bindings. Any other item type fails the
 * cast, and a missing BaseEmptyBinding skips binding.
 */
package product.item

import android.view.View
import app.binding2.BaseEmptyBinding
import app.category.shortcut.BaseViewHolder

class NwItemViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        item as ProductItemModelAlt

        val binding = binding as BaseEmptyBinding? ?: return
        with(binding) {
            executePendingBindings()
        }
    }
}
