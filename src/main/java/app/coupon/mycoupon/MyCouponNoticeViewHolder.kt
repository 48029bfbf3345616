/*
 * Binds the coupon list's notice row. It requires a MyCouponNoticeViewType item, then sets the
 * title from a fixed string resource and flushes the pending binding.
 */
package app.coupon.mycoupon

import android.view.View
import app.binding2.TextOnlyBinding6
import app.home.realtime.BaseViewHolder
import kr.zalnobex.me.idus.R

class MyCouponNoticeViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        data as MyCouponNoticeViewType
        binding?.let {
            (it as TextOnlyBinding6).apply {
                titleText.setText(R.string.id_couponlistDesc00)
                executePendingBindings()
            }
        }
    }
}
