/*
 * Binds a CommentBottomSheetItem's ItemInfoModel to the holder's binding as its detail.
 */
package comment.bottomsheet.adapter

import android.view.View
import app.binding2.DetailInfoBinding2
import app.category.shortcut.BaseViewHolder

class CommentBottomSheetViewHolder(view: View): BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        // A null binding skips the bind, and a binding of any other type makes the cast throw.
        val data = item as CommentBottomSheetItem
        (binding as DetailInfoBinding2?)?.setDetail(data.data)
    }

}
