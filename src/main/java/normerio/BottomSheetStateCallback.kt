/*
 * Keeps TelriRoBottomSheet in step with its sheet behavior by tracking full expansion, hiding the
 * dialog when the sheet is swiped away and rewinding the list when it collapses.
 */
package normerio

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.collect.DialogUtils
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.TelriRoBottomSheet

class BottomSheetStateCallback(
    val sheet: TelriRoBottomSheet,
    val dialog: BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) {
        // nothing
    }

    override fun onStateChanged(view: View, newState: Int) {
        // Set before the switch, so every state, including hidden, updates the flag.
        sheet.isExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                DialogUtils.hide(dialog)
                return
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Collapsing moves the list back to its first item.
                sheet.binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
