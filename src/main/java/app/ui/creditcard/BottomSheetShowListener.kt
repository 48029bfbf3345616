/*
 * Configures a bottom sheet dialog at the moment it is shown, with the configuration chosen by the
 * kind passed in at construction.
 */
package app.ui.creditcard

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.zalnobex.me.idus.R

/**
 * kind 0 requires owner to be a DPlusJoinBottomSheet; the cast throws ClassCastException for any
 * other owner.
 */
class BottomSheetShowListener(val owner: BottomSheetDialogFragment, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                val sheet = owner as DPlusJoinBottomSheet
                // A dialog that is not a BottomSheetDialog is left untouched.
                val dialog = di as? BottomSheetDialog
                if (dialog != null) {
                    val view = dialog.findViewById<View>(R.id.design_bottom_sheet)
                    if (view != null) {
                        val layoutParams = view.layoutParams
                        // WRAP_CONTENT makes the sheet container size itself to its content.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.layoutParams = layoutParams
                        val behavior: BottomSheetBehavior<*> = dialog.behavior
                        // The sheet opens fully expanded, cannot be swiped away since isHideable
                        // is false, and may still collapse since skipCollapsed is false.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.isHideable = false
                        behavior.skipCollapsed = false
                    }
                }
            }
            // Any other kind (a coupon download sheet's height cap): not handled; nothing builds this listener
            // with a kind other than 0.
            else -> Unit
        }
    }
}
