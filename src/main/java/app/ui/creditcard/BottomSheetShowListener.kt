package app.ui.creditcard

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.zalnobex.me.idus.R
import app.binding2.RecyclerSpaceBinding
import kr.zalnobex.me.idus.presentation.common.coupon.download.view.CouponDownloadBottomSheet
import app.ui.magazine.DimensionUtils

/**
 * kind 0 expects the owner to be a DPlusJoinBottomSheet; any other kind expects a
 * CouponDownloadBottomSheet. A wrong owner type throws on the cast.
 */
class BottomSheetShowListener(val owner: BottomSheetDialogFragment, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                val sheet = owner as DPlusJoinBottomSheet
                // Safe cast: if the dialog is not a BottomSheetDialog, nothing is changed.
                val dialog = di as? BottomSheetDialog
                if (dialog != null) {
                    val view = dialog.findViewById<View>(R.id.design_bottom_sheet)
                    if (view != null) {
                        val layoutParams = view.layoutParams
                        // WRAP_CONTENT lets the sheet size itself to its content. It then opens
                        // fully expanded and cannot be swiped away.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.layoutParams = layoutParams
                        val behavior: BottomSheetBehavior<*> = dialog.behavior
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.isHideable = false
                        behavior.skipCollapsed = false
                    }
                }
            }
            else -> {
                val owner = owner as CouponDownloadBottomSheet
                val maxSheetHeight = owner.maxSheetHeight
                // Unlike kind 0, this is a hard cast and throws if the dialog is not a
                // BottomSheetDialog.
                val dialog = di as BottomSheetDialog
                val view = dialog.findViewById<View>(R.id.design_bottom_sheet)
                if (view != null) {
                    view.setBackgroundColor(Color.TRANSPARENT)
                    dialog.behavior.isHideable = false
                    // The height cap applies only once the sheet's measured height reaches the
                    // maximum. Shorter sheets keep their natural layout.
                    if (maxSheetHeight.value <= view.height) {
                        // With the peek height set to the maximum, the sheet first shows at
                        // exactly that height.
                        dialog.behavior.peekHeight = maxSheetHeight.value
                        val binding: RecyclerSpaceBinding = owner.binding
                        val params = binding.list.layoutParams as ConstraintLayout.LayoutParams
                        val maxHeight = maxSheetHeight.value
                        val height = binding.icon.height
                        val context = binding.container.context
                        // the list gets whatever the surrounding views leave of the maximum height
                        val aboveList = DimensionUtils.dpToPx(context, 12) + height
                        val withSpacer = binding.spacer.height + aboveList
                        val withFooter = binding.footer.height + withSpacer
                        val containerContext = binding.container.context
                        // Example: max 1000px, icon 48px, spacer 20px and footer 100px, with
                        // dpToPx returning 36 for 12dp and 54 for 18dp. The list then gets 1000 -
                        // (54 + 100 + 20 + 36 + 48) = 742px.
                        params.height = maxHeight - (DimensionUtils.dpToPx(containerContext, 18) + withFooter)
                        // The params must be reassigned for the new height to take effect.
                        binding.list.layoutParams = params
                    }
                }
            }
        }
    }
}
