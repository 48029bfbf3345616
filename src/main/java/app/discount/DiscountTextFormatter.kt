package app.discount

import android.content.Context
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import java.text.NumberFormat
import java.util.Locale

/**
 * Coupon discount texts built from the implementer's [context].
 */
interface DiscountTextFormatter {
    val context: Context

    /**
     * Coupon name text: "10%" or "3,000 won" followed by the coupon discount label.
     */
    fun formatDiscountValue(discountType: DiscountType, value: Float): String {
        val amount = when (discountType) {
            DiscountType.PERCENTAGE -> context.getString(R.string.format_float_number_with_percent, formatNumber(value))
            DiscountType.AMOUNT -> context.getString(R.string.format_price_and_currency_unit, formatNumber(value))
        }
        return amount + " " + context.getString(R.string.Id_CouponDiscount)
    }

    /**
     * Coupon condition text. [lowestValue] is the cap of a percent discount and [highestValue] the
     * order price the coupon needs; a percent coupon without a cap and an amount coupon show only
     * the order price.
     */
    fun formatCouponCondition(type: DiscountType, lowestValue: Float, highestValue: Float): String =
        if (type == DiscountType.PERCENTAGE && lowestValue > 0f) {
            context.getString(
                R.string.format_coupon_condition_for_percent_discount,
                formatNumber(highestValue),
                formatNumber(lowestValue)
            )
        } else {
            context.getString(R.string.format_coupon_condition, formatNumber(highestValue))
        }

    private fun formatNumber(value: Float): String = NumberFormat.getNumberInstance(Locale.KOREA).format(value)
}
