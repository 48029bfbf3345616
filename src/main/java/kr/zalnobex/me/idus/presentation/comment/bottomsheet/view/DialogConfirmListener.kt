package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import android.content.DialogInterface
import comment.CommentEvent

/**
 * Positive button of the comment sheet's delete confirmation ([kind] 1: a comment): deletes the
 * comment of [event] through the sheet's view model.
 */
class DialogConfirmListener(
    private val sheet: CommentBottomSheet,
    private val kind: Int,
    private val event: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        sheet.viewModel.deleteComment((event as CommentEvent.Delete.Comment).comment)
    }
}
