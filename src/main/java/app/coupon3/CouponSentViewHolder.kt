/*
 * Binds the notice row of a sent-coupon list by setting the row's title to a fixed notice string.
 */
package app.coupon3

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.TextOnlyBinding6
import kr.zalnobex.me.idus.R

class CouponSentViewHolder(itemView: View) :
    BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any) {
        // Any item other than SentCouponNoticeType throws ClassCastException here.
        item as SentCouponNoticeType

        val binding = binding as TextOnlyBinding6?
        binding?.apply {
            titleText.setText(R.string.notice_sent_coupon)
            executePendingBindings()
        }
    }
}
