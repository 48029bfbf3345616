/*
 * A no-argument callable that toggles the talk bottom sheet. When the sheet reports itself
 * expanded, it sets the behavior to hidden; in every other case it sets it to expanded.
 */
package kr.zalnobex.me.idus.v2.presentation.talk.detail.bottomsheet.view

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.TelriRoBottomSheet

internal class SetBehaviorStateAction(private val sheet: TelriRoBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.behavior.state = if (sheet.isExpanded) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED
    }
}
