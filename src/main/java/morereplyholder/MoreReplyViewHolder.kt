package morereplyholder

import android.view.View
import app.binding2.ImageTextBaseBinding
import app.home.realtime.BaseViewHolder
import commentreply2.CommentReplyViewModel

/**
 * The MORE_REPLY (more replies, commentreply2.CommentReplyViewModel) row of the comment bottom sheet (kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetAdapter,
 * layout layout_sheet_more_reply): its binding (app.binding2.ExpandToggleBinding, the mapper's) shows the group's toggle
 * text and arrow, and its tap loads the comment's replies or folds them.
 */
class MoreReplyViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        (binding as? ImageTextBaseBinding)?.setViewModel(item as CommentReplyViewModel)
        super.bind(position, item)
    }
}
