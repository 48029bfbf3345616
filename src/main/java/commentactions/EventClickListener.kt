package commentactions

import android.content.DialogInterface
import comment.CommentEvent
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet

/**
 * Positive button of the comment sheet's delete confirmation ([kind] 3: a reply): deletes the
 * reply of [event] through the sheet's view model.
 */
class EventClickListener(
    private val sheet: CommentBottomSheet,
    private val kind: Int,
    private val event: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        sheet.viewModel.deleteComment((event as CommentEvent.Delete.Reply).reply)
    }
}
