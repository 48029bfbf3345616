/*
 * Shows a CouponItem2's coupon as a Compose CouponCard inside the row's ComposeView, and replaces
 * that content on every bind.
 */
package app.coupon8

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeBinding
import app.home.realtime.BaseViewHolder
import app.coupon.ui.CouponCard

class ComposeItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any) {
        val couponItem = item as CouponItem2
        (binding as ComposeBinding?)?.run {
            composeView.run {
                // Disposes the composition when the view is detached from its window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    CouponCard(couponItem.coupon)
                }
            }
        }
    }
}
