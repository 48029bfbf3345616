package app.coupon.model

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.api.model.coupon.CouponLinkType
import java.util.Locale
import title.TitleProvider as BaseLabeler

/**
 * Gives the link label text for a type; null means there is no label.
 */
interface CouponLinkLabeler: BaseLabeler {
    fun getLinkLabel(type: CouponLinkType): String? =
        when (type) {
            CouponLinkType.ARTIST_PRODUCT -> getString(R.string.coupon_available_product)
            CouponLinkType.SHOWROOM -> getString(R.string.coupon_available_showroom)
            CouponLinkType.CATEGORY -> getString(R.string.coupon_available_category)
            CouponLinkType.GIFT -> getString(R.string.move_to_gift_shop)
            CouponLinkType.UNKNOWN -> null
        }

    /**
     * The coupon box condition: with a positive [lowestValue] (the goal) a percent coupon shows
     * both values, any other coupon only [highestValue] (the amount).
     */
    fun formatCouponCondition(type: DiscountType, lowestValue: Float, highestValue: Float): String =
        if (type == DiscountType.PERCENTAGE && lowestValue > 0f) {
            String.format(Locale.KOREA, getString(R.string.format_coupon_box_condition3), highestValue, lowestValue)
        } else {
            String.format(Locale.KOREA, getString(R.string.format_coupon_condition), highestValue)
        }

    /**
     * The link button text; an unknown link gives an empty text.
     */
    fun couponAvailableText(linkTypeCoupon: CouponLinkType): String = getLinkLabel(linkTypeCoupon).orEmpty()
}
