package sheet

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet

/**
 * The comment sheet's show listener (set in CommentBottomSheet.onCreateDialog): like the app's other
 * bottom-sheet show listeners (sort/BottomSheetShowListener, app/ui/main/EventSheetShowListener) it opens the
 * sheet fully expanded with no collapsed step, and it applies the peek height the sheet read from the
 * window in onAttach.
 */
class CommentShowListener(private val sheet: CommentBottomSheet) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val behavior = (dialog as BottomSheetDialog).behavior
        sheet.peekHeight?.let { behavior.peekHeight = it }
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
