package app.coupon.my

import android.content.Context
import app.coupon.model.CouponLinkLabeler
import title.TitleProvider

class CouponStringProvider(
    private val context: Context,
    val kind: Int,
) : CouponLinkLabeler,
    TitleProvider {
    /**
     * Every kind resolves the string the same way; kind only tells instances apart.
     */
    override fun getString(resId: Int): String =
        when (kind) {
            0 -> context.getString(resId)
            else -> context.getString(resId)
        }
}
