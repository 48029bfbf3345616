/*
 * Builds the follow-coupon display text, reading every string and color through the provider's
 * context: a discount line with a tinted amount, and a condition line chosen by whether a minimum
 * price applies.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.follow.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import kr.zalnobex.me.idus.R
import xl.StringResourceProvider

interface IFollowCouponStringProvider : StringResourceProvider {
    val context: Context
    fun formatCondition(minimumOrderPrice: Float, minimumPrice: Float, isCoupon: Boolean): String
    fun getCodeLabel(code: Code): String
    fun createDiscountText(price: Float, percent: Boolean): SpannedString

    enum class Code {
        ADD_FOLLOW, REMOVE_FOLLOW
    }

    object FollowCouponText {
        fun buildDiscountText(
            provider: IFollowCouponStringProvider,
            percent: Boolean,
            price: Float
        ): SpannedString {
            val spannable = SpannableStringBuilder()
            val color = provider.context.getColor(R.color.point_color01)
            val span = ForegroundColorSpan(color)

            // The builder is still empty, so start is 0 and the color span covers exactly the
            // amount text. The label appended afterwards falls past the span's exclusive end, so
            // it stays uncolored. For example, percent=true with price=10 formats through the
            // percent resource, and only that part is tinted.
            val start = spannable.length
            val discountPrice =  if (percent) provider.context.getString(R.string.format_float_number_with_percent, price) else
                provider.context.getString(R.string.format_price_and_currency_unit, price)
            spannable.append(discountPrice)
            spannable.setSpan(span, start, spannable.length, SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.append(" " + provider.context.getString(R.string.Id_CouponDiscount))
            return SpannedString(spannable)
        }

        fun createConditionText(
            provider: IFollowCouponStringProvider,
            isCoupon: Boolean,
            couponPrice: Float,
            minimumPrice: Float
        ): String = if (isCoupon && minimumPrice > 0F) {
            // The two-value format is used only when isCoupon is true and minimumPrice is above
            // zero. With isCoupon false, or minimumPrice 0, only couponPrice is formatted and
            // minimumPrice is ignored.
            provider.context.getString(R.string.format_coupon_condition3_with_new_line, couponPrice, minimumPrice)
        } else {
            provider.context.getString(R.string.format_coupon_condition, couponPrice)
        }
    }
}
