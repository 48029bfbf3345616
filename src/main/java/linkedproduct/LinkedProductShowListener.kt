package linkedproduct

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kr.zalnobex.me.idus.presentation.solvevia.detail.product.view.LinkedProductBottomSheet

/** Opens the linked product sheet fully expanded, skipping the collapsed state when dragged down. */
internal class LinkedProductShowListener(private val sheet: LinkedProductBottomSheet) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        sheet.behavior.skipCollapsed = true
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
