/*
 * Binds a comment reply row by putting the item's review into the binding's viewModel and flushing
 * the binding at once.
 */
package reviewcomment

import android.view.View
import app.binding2.ViewModelBaseBinding
import dornebex.ActionViewHolderBase

class CommentReplyViewHolder(
    view: View
) : ActionViewHolderBase(view) {
    override fun bind(position: Int, item: Any) {
        val item = item as CommentReplyViewItem
        val binding = binding as ViewModelBaseBinding?
        if (binding != null) {
            // The review is reassigned only when it differs, and no binding at all skips the whole
            // step.
            if (binding.viewModel != item.review) {
                binding.viewModel = item.review
            }
            binding.executePendingBindings()
        }
    }
}
