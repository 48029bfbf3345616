/*
 * Shows a bottom sheet dialog with one inflated info row per coupon state below an action button.
 * The sheet is expanded when shown, and tapping the button or invoking any item's listener
 * dismisses it.
 */
package app.gift.coupon

import android.content.Context
import android.widget.FrameLayout
import app.binding2.ActionButtonsBinding
import app.binding2.InfoBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.R

class CouponSelectorBottomSheet(context: Context, itemList: ArrayList<InfoState>) :
    BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    /**
     * The binding is inflated and set as content during property initialization, before init runs,
     * so buttonContainer exists when rows are added.
     */
    val binding = ActionButtonsBinding.inflate(layoutInflater).apply {
        actionButton.setOnClickListener {
            dismiss()
        }
    }.also {
        setContentView(it.root)
    }

    init {
        setOnShowListener {
            // The sheet frame is looked up only once the dialog shows, when its view exists.
            findViewById<FrameLayout>(R.id.design_bottom_sheet)?.run {
                val bottomSheetBehavior: BottomSheetBehavior<*>? = BottomSheetBehavior.from(this)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Each item's listener is overwritten with dismiss, replacing any set earlier; rows are
        // added in list order.
        itemList.forEach { item ->
            item.listener = {
                dismiss()
            }
            binding.buttonContainer.addView(
                InfoBinding.inflate(layoutInflater).apply { state = item }.root)
        }
    }
}
