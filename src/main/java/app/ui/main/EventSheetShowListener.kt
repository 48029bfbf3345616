package app.ui.main

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Opens the event bottom sheet fully once it is shown, skipping the collapsed state, so a drag
 * down closes it in one step.
 */
class EventSheetShowListener(private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val behavior = dialog.behavior
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
