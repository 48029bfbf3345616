package sheet

import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Key listener of the comment sheet's edit dialog (CommentBottomSheet.showEditDialog): the back key closes
 * the edit dialog (on key up, so the press is consumed once); every other key goes on to the dialog.
 */
class CommentDismissListener(private val sheet: BottomSheetDialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dialog.dismiss()
        return true
    }
}
