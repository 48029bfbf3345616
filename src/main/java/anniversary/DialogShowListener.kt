/*
 * Configures a bottom sheet dialog when it is shown, choosing by kind. Kind 0 expands the sheet
 * and lets it be hidden. Any other kind sets a peek height of 40% of the display height and
 * attaches a BottomSheetCallback, and for that path the payload must be a
 * TagLinkedProductBottomSheet.
 */
package anniversary

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import feed.BottomSheetCallback
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet

// Show listener shared by two bottom sheets; [kind] selects which one it serves.
class DialogShowListener(val kind: Int, val payload: Any) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                // In this branch, a dialog that is not a BottomSheetDialog is skipped rather than
                // cast.
                val bottomSheetDialog = di as? BottomSheetDialog ?: return

                val bottomSheet: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
                // The behavior is changed only if the standard sheet view is present.
                if (bottomSheet != null) {
                    val behavior = bottomSheetDialog.behavior
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = true
                }
            }

            else -> {
                val sheet = payload as TagLinkedProductBottomSheet
                val bottomSheetDialog = di as BottomSheetDialog
                 // A display 2000 pixels tall gives a peek height of 800 pixels, with fractions
                 // truncated toward zero.
                 val peekHeight = (bottomSheetDialog.getContext().resources.displayMetrics.heightPixels * 0.4).toInt()
                 val behavior = bottomSheetDialog.behavior
                 behavior.peekHeight = peekHeight

                 behavior.addBottomSheetCallback(BottomSheetCallback(sheet, bottomSheetDialog))
            }
        }
    }
}
