/*
 * Binds a list row by casting its item to CouponItem2, setting it as the TextPairBinding's
 * viewModel, and flushing the bindings right away.
 */
package app.coupon7

import android.view.View
import app.binding2.TextPairBinding
import app.home.realtime.BaseViewHolder

class CouponBinder(v: View) : BaseViewHolder(v) {

    override fun bind(position: Int, item: Any?) {
        (item as CouponItem2?).let {
            (binding as TextPairBinding?)?.apply {
                viewModel = it
                executePendingBindings()
            }
        }
    }
}
