/*
 * Pads the bottom of the purchase sheet's product list once, after a layout pass, by the
 * container's measured height plus 32 dp converted to pixels.
 */
package app.observer

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet

class BottomSheetPaddingListener(
    val sheet: PurchaseOptionBottomSheet,
    val container: ConstraintLayout
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removes itself first, so later layouts never apply the padding again; container.height
        // is read here, after layout, not when the listener is built.
        v.removeOnLayoutChangeListener(this)
        val scrollView = sheet.binding.clDepth1
        val trailing = DimensionUtils.dpToPx(
            container.context,
            32
        )
        scrollView.consProducts.setPadding(
            0,
            0,
            0,
            container.height + trailing
        )
    }
}
