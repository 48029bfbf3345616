package androidx.camera.core.impl

import app.ui.main.EventBottomSheetDialog

/**
 * A task posted to run later (own class under a shrunk name): [kind] picks the action and [target]
 * is cast to what that action needs. Kind 5 ends the event bottom sheet's exit: the dialog is
 * dismissed unless it is already gone.
 */
class h0_2(private val kind: Int, private val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val dialog = target as EventBottomSheetDialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            else -> throw IllegalArgumentException("Unknown task kind: $kind")
        }
    }
}
