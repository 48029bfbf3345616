/*
 * Supplies strings and coupon and discount text whose output depends on kind. Kinds 0 and 3 always
 * return the photo-review string from getString, and kind 2 always returns the bullet string.
 * formatReviewCount builds on getString, so kind affects it as well. Discount and coupon text come
 * from the interfaces' own default implementations.
 */
package app.photoreview

import android.content.Context
import app.coupon.model.CouponLinkLabeler
import app.discount.DiscountTextFormatter
import resource.StringResourceProvider
import title.TitleProvider
import app.ui.config.ConfigProvider
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.CouponLinkType
import kr.zalnobex.me.idus.api.model.coupon.DiscountType

/**
 * Text provider whose [kind] selects which string variant and formatting defaults are used.
 */
class ReviewTextProvider(
    override val context: Context,
    val kind: Int
) : DiscountTextFormatter, StringResourceProvider, TitleProvider, CouponLinkLabeler, ConfigProvider {

    override fun getString(resId: Int): String =
        when (kind) {
            // This ignores resId, and so does kind 3; both always give the photo-review text.
            0 -> context.getString(R.string.photo_review)

            // Kind 1, like any kind not listed, resolves the requested resId.
            1 -> context.getString(resId)

            2 -> context.getString(R.string.bullet_with_text)

            3 -> context.getString(R.string.photo_review)

            else -> context.getString(resId)
        }

    /**
     * With count 3 this returns the getString text followed by " (3)". A count of 0 or less adds
     * nothing. Under kind 2 the base text is the bullet string.
     */
    fun formatReviewCount(count: Int): String {
        val builder = StringBuilder()
        builder.append(getString(R.string.photo_review))
        if (count > 0) {
            builder.append(" ($count)")
        }
        return builder.toString()
    }

    /**
     * Every kind takes DiscountTextFormatter's default formatting.
     */
    override fun formatDiscountValue(
        discountType: DiscountType,
        value: Float
    ): String =
        when (kind) {
            1 -> super<DiscountTextFormatter>.formatDiscountValue(discountType, value)

            else -> super<DiscountTextFormatter>.formatDiscountValue(discountType, value)
        }

    /**
     * Kind 1 uses DiscountTextFormatter's default; every other kind uses CouponLinkLabeler's.
     */
    override fun formatCouponCondition(
        type: DiscountType,
        lowestValue: Float,
        highestValue: Float
    ): String =
        when (kind) {
            1 -> super<DiscountTextFormatter>.formatCouponCondition(type, lowestValue, highestValue)

            else -> super<CouponLinkLabeler>.formatCouponCondition(type, lowestValue, highestValue)
        }

    /**
     * This always comes from CouponLinkLabeler's default, whatever the kind.
     */
    override fun couponAvailableText(linkTypeCoupon: CouponLinkType): String =
        super<CouponLinkLabeler>.couponAvailableText(linkTypeCoupon)
}
