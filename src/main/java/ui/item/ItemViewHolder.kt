/*
 * Binds LongIdItem rows by setting the item as the binding's view model. Any other item type
 * throws, and a null binding skips binding.
 */
package ui.item

import android.view.View
import app.binding2.ViewModelBinding
import app.home.realtime.BaseViewHolder

class ItemViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        val titleItem = item as LongIdItem
        val baseItemBinding = binding as ViewModelBinding? ?: return
        baseItemBinding.setViewModel(titleItem)
        // Applies the bound values immediately instead of waiting for the next frame.
        baseItemBinding.executePendingBindings()
    }
}
