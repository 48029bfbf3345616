/*
 * Shows a reply view model in the holder's image-and-text binding.
 */
package commentreply

import app.category.shortcut.BaseViewHolder
import android.view.View
import app.binding2.AbstractImageTextBinding

class CommentReplyViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        (item as CommentReplyItemViewModel).let { viewModel ->
            (binding as AbstractImageTextBinding?)?.let { binding ->
                if(binding.item != viewModel) {
                    binding.item = viewModel
                }
                binding.executePendingBindings()
            }
        }
    }
}
