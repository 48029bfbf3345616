/*
 * Turns order total labels and amounts into display text, using string resources read through the
 * given Context. getLabel maps each Code to one resource string. The four format methods put a
 * price or amount into one of two templates: a minus form and a plain form. The formatters come in
 * pairs that share a template and differ only in which IDusCommonUtil method renders the number,
 * formatPrice or showMeTheMoney.
 */
package kr.zalnobex.me.idus.presentation.order.total.viewmodel

import android.content.Context
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import title.TitleProvider

class OrderTotalStringProvider (
    val context: Context
) : TitleProvider {
    /**
     * Has one entry for each label that getLabel can produce. Each entry needs a branch there,
     * because the when in getLabel has no else and will not compile if an entry is left out.
     */
    enum class Code {
        DETAIL_HEADER,
        DELIVERY_FEE,
        SPECIAL_FEE,
        CASH_ON_DELIVERY,
        PRODUCT_DISCOUNT,
        SHIPPING_DISCOUNT,
        DPLUS_MEMBERSHIP_DISCOUNT,
        BUNDLE_DISCOUNT,
        COUPON_DISCOUNT,
        MEMBERSHIP_DISCOUNT,
        POINT_DISCOUNT,
        GIFT_CARD_POINT_DISCOUNT,
        SUPPORT,
        DISCOUNT_HEADER,
        REFUND_HEADER;
    }

    fun getLabel(code: Code): String {
        return when (code) {
            Code.DETAIL_HEADER -> R.string.order_total_detail_header.text()
            Code.DELIVERY_FEE -> R.string.id_086_Delivery_SumFee.text()
            Code.SPECIAL_FEE -> R.string.id_deliverySpecialFeeTitle.text()
            Code.CASH_ON_DELIVERY -> R.string.id_deiveryStyle1.text()
            Code.PRODUCT_DISCOUNT -> R.string.Id_OrderDetailTitlePdtCouponC1.text()
            Code.SHIPPING_DISCOUNT -> R.string.Id_OrderDetailTitlePdtCouponC2.text()
            Code.DPLUS_MEMBERSHIP_DISCOUNT -> R.string.dplus_membership_discount_title.text()
            Code.BUNDLE_DISCOUNT -> R.string.bundle_discount.text()
            Code.COUPON_DISCOUNT -> R.string.Id_OrderDetailTitlePdtCouponC3.text()
            Code.MEMBERSHIP_DISCOUNT -> R.string.id_OrderTotalDetailLabel7.text()
            Code.POINT_DISCOUNT -> R.string.id_OrderTotalDetailLabel4.text()
            Code.GIFT_CARD_POINT_DISCOUNT -> R.string.used_gift_card_point.text()
            Code.SUPPORT -> R.string.id_OrderTotalDetailLabel5.text()
            Code.DISCOUNT_HEADER -> R.string.discount_price.text()
            Code.REFUND_HEADER -> R.string.id_OrderTotalDetailLabel6.text()
        }
    }

    /**
     * This is a member extension, so it resolves a resource id against this provider's context and
     * can only be called where the provider is in scope.
     */
    fun Int.text(): String = context.getString(this)

    fun formatMinusWon(price: Long): String {
        return context.getString(
            R.string.order_total_minus_won,
            IDusCommonUtil.formatPrice(price)
        )
    }

    /**
     * Uses the plain template with formatPrice; formatAmount uses the same template with
     * showMeTheMoney instead, so callers choose between them by the formatter, not the template.
     */
    fun formatSubItem(price: Long): String {
        return context.getString(
            R.string.IdSl_CouponMakeSubItem3,
            IDusCommonUtil.formatPrice(price)
        )
    }

    fun formatAmount(amount: Long): String {
        return context.getString(R.string.IdSl_CouponMakeSubItem3, IDusCommonUtil.showMeTheMoney(amount))
    }

    fun formatMinusAmount(amount: Long): String {
        return context.getString(
            R.string.order_total_minus_won,
            IDusCommonUtil.showMeTheMoney(amount)
        )
    }
}
