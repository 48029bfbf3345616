package feed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet

/**
 * State callback of the tag-linked product sheet: a sheet swiped away also closes its dialog, so
 * no empty dialog stays on screen.
 */
class BottomSheetCallback(
    val sheet: TagLinkedProductBottomSheet,
    val dialog: BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // the sheet has no slide-driven views
    }
}
