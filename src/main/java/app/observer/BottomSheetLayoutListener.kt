/*
 * Once the view has a nonzero measured size, removes itself and builds the purchase sheet's bottom
 * sheet behavior collapsed, with its callback added and a depth-one peek height less
 * closeIconHeight.
 */
package app.observer

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel

class BottomSheetLayoutListener(
    val view: View,
    val bottomSheet: PurchaseOptionBottomSheet
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout passes before measuring report zero sizes; removing the listener first keeps the
        // setup from running again on later passes.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (view.context != null) {
                val closeIconHeight = bottomSheet.binding.bottomLayout.buttonLayout.e.height
                bottomSheet.bottomSheetBehavior =
                    BottomSheetBehavior.from(bottomSheet.binding.flSheet)
                        .apply {
                            addBottomSheetCallback(bottomSheet.bottomSheetCallback)
                            setState(BottomSheetBehavior.STATE_COLLAPSED)
                            B(true)
                            // Example: a depth-one peek of 600 px with a 48 px closeIconHeight
                            // gives 552.
                            setPeekHeight(bottomSheet.calculatePeekHeight(PurchaseOptionViewModel.DEPTH.ONE) - closeIconHeight)
                            l = bottomSheet.calculatePeekHeight(PurchaseOptionViewModel.DEPTH.ONE) - closeIconHeight
                        }
            }
        }
    }
}
