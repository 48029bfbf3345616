/*
 * Reads Android string resources through the held context for the coupon screens and picks a
 * coupon link button's label by link type. ProviderFactory builds it with kind 0, 1 or 2 for ids
 * 0, 7 and 25.
 */
package app.coupon.my

import android.content.Context
import app.coupon.model.CouponLinkLabeler
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponLinkType
import title.TitleProvider

class CouponStringProvider(
    val context: Context,
    val kind: Int,
) : CouponLinkLabeler,
    TitleProvider {
    override fun getString(resId: Int): String =
        when (kind) {
            0 -> context.getString(resId)
            else -> context.getString(resId)
        }

    /**
     * The label of a coupon's link button by where the link leads; an unknown link has no label.
     */
    override fun getLinkLabel(type: CouponLinkType): String? =
        when (type) {
            CouponLinkType.ARTIST_PRODUCT -> getString(R.string.coupon_available_product)
            CouponLinkType.SHOWROOM -> getString(R.string.coupon_available_showroom)
            CouponLinkType.CATEGORY -> getString(R.string.coupon_available_category)
            // GIFT links take the gift shop navigation string, not a coupon_available string like
            // the other three types.
            CouponLinkType.GIFT -> getString(R.string.move_to_gift_shop)
            CouponLinkType.UNKNOWN -> null
        }
}
