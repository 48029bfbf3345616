/*
 * Binds a sent-coupon list row by drawing its Compose content into the view holder's compose view.
 */
package app.compose.holder

import android.view.View
import pritanix.BaseViewHolder
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeBinding
import app.coupon.ui.CouponRow

class ComposeViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any?) {
        with(item as SentCouponItem) {
            (binding as ComposeBinding?)?.composeView?.apply {
                // Disposing on detach frees the composition once the row leaves the window, and
                // each bind sets the content again.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent { CouponRow(item) }
            }
        }
    }
}
