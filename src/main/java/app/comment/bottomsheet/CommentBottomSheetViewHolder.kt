/*
 * Binds a comment bottom-sheet entry's model into its row layout.
 */
package app.comment.bottomsheet

import android.view.View
import app.binding2.DetailInfoBinding2
import app.category.shortcut.BaseViewHolder

class CommentBottomSheetViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Throws if data is not that entry type, and skips binding when the row's binding is another
     * class.
     */
    override fun bind(position: Int, data: Any) {
        val item = data as CommentBottomSheetItem
        val binding = binding as? DetailInfoBinding2
        binding?.setDetail(item.data)
    }
}
