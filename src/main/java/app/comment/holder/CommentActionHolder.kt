/*
 * Binds a comment row by kind: kind 0 expects a CommentBottomSheetItem and only flushes pending
 * bindings, while every other kind first sets a CommentReplyViewModel on an ImageTextBaseBinding.
 */
package app.comment.holder

import android.view.View
import app.binding2.ConstraintRootBinding
import app.binding2.ImageTextBaseBinding
import app.category.shortcut.BaseViewHolder
import commentreply2.CommentReplyViewModel

class CommentActionHolder(val kind: Int, view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        when (kind) {
            0 -> {
                item as CommentBottomSheetItem
                (binding as ConstraintRootBinding?)?.executePendingBindings()
            }
            else -> {
                val viewModel = item as CommentReplyViewModel
                (binding as ImageTextBaseBinding?)?.apply {
                    setViewModel(viewModel)
                    // Flushing right after setViewModel applies the new model during this bind
                    // pass.
                    executePendingBindings()
                }
            }
        }
    }
}
