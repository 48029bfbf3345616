/*
 * Binds each item, cast to FilterItem2, into the holder's binding as ImageTextBinding14; a null
 * binding skips the update.
 */
package app.ui.holder

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ImageTextBinding14
import app.search.filter.FilterItem2

class ImageItemViewHolder(view: View): BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        binding.let { binding ->
            val selectable = item as FilterItem2?

            (binding as ImageTextBinding14?)?.let {
                it.setViewModel(selectable)
                // Flushes the new view model at once instead of waiting for the next frame.
                it.executePendingBindings()
            }
        }
    }
}
