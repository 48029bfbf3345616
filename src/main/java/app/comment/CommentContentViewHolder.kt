/*
 * Binds a CommentContentItemViewModel into the holder's AbstractItemBinding.
 */
package app.comment

import android.view.View
import app.binding2.AbstractItemBinding
import app.category.shortcut.BaseViewHolder

class CommentContentViewHolder(
    view: View,
) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val model = item as CommentContentItemViewModel?
        (this.binding as AbstractItemBinding?)?.apply {
            // Data-class equality lets an equal model skip setViewModel. executePendingBindings
            // then applies any change at once instead of on the next frame.
            if (viewModel != model) {
                setViewModel(model)
            }
            executePendingBindings()
        }
    }
}
