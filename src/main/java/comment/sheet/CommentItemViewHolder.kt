/*
 * Binds a CommentSheetItem into the holder's AlignDotGroupBinding and runs pending bindings at
 * once so the row is current immediately.
 */
package comment.sheet

import android.view.View
import app.binding2.AlignDotGroupBinding
import app.category.shortcut.BaseViewHolder

class CommentItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, data: Any?) {
        // A null item is allowed; a non-null value of another type throws ClassCastException here.
        val sheetItem = data as CommentSheetItem?
        (binding as AlignDotGroupBinding?)?.run {
            item = sheetItem
            executePendingBindings()
        }
    }
}
