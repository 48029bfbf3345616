package androidx.camera.core.impl

import app.ui.main.EventBottomSheetDialog
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.RelatedProductGroupItemViewModel

/**
 * A task posted to run later (own class under a shrunk name): [kind] picks the action and [target]
 * is cast to what that action needs. Kind 5 ends the event bottom sheet's exit: the dialog is
 * dismissed unless it is already gone. Kind 11 logs a related-product group's list impressions.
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
            11 -> {
                // Posted by RelatedProductViewHolder once the list is attached: hands the group's
                // impression data to its list logger, as the other home list holders do.
                (target as RelatedProductGroupItemViewModel).impression.run {
                    listImpressionLogger.setObjects(impressionLogData, exposureTracker, enabled)
                }
            }
            else -> throw IllegalArgumentException("Unknown task kind: $kind")
        }
    }
}
