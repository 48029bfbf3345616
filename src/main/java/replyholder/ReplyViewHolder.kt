package replyholder

import android.view.View
import app.binding2.CartItemBinding2
import app.home.realtime.BaseViewHolder
import comment.bottomsheet.replies.ReplyBottomSheetItem

/**
 * The REPLY (comment.bottomsheet.replies.ReplyBottomSheetItem) row of the comment bottom sheet (kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetAdapter,
 * layout layout_sheet_reply): its binding (app.binding2.SheetCommentBinding, the mapper's) draws the reply as a comment row,
 * indented under the comment it answers.
 */
class ReplyViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        (binding as? CartItemBinding2)?.setInfo((item as ReplyBottomSheetItem).data)
        super.bind(position, item)
    }
}
