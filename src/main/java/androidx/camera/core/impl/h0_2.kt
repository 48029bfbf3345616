package androidx.camera.core.impl

import android.app.Dialog

/**
 * A task posted to run later (own class under a shrunk name): [kind] picks the action and [target]
 * is cast to what that action needs. Kind 5 ends the event bottom sheet's exit: the dialog is
 * dismissed unless it is already gone. Kind 11 logs a related-product group's list impressions.
 */
class h0_2(private val kind: Int, private val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val dialog = target as Dialog // the event bottom sheet (EventBottomSheetDialog); only isShowing/dismiss are used
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            // Kind 11 is not built: app.ui2.RelatedProductViewHolder does the related-product group's impression hand-off itself.
            else -> throw IllegalArgumentException("Unknown task kind: $kind")
        }
    }
}
