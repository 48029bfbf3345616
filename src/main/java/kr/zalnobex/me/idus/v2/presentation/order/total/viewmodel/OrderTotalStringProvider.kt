/*
 * Turns order-total codes and amounts into display text from Android string resources.
 * getCodeTitle maps each Code to one resource id and resolves it through getString. formatAmount
 * and formatMinusAmount pass the amount through IDusCommonUtil.showMeTheMoney and insert the
 * result into a format resource. The view model calls these while building list rows, and the
 * public context also lets it resolve other resources directly.
 */
package kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.CASH_ON_DELIVERY
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.COUPON_DISCOUNT
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.DELIVERY_FEE
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.DETAIL_HEADER
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.GIFT_CARD_POINT_DISCOUNT
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.MEMBERSHIP_DISCOUNT
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.POINT_DISCOUNT
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.PRODUCT_DISCOUNT
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.REFUND_HEADER
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.SHIPPING_DISCOUNT
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.SPECIAL_FEE
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.SUPPORT
import xl.StringResourceProvider

class OrderTotalStringProvider(val context: Context) :
    StringResourceProvider {

    override fun getString(@StringRes resourceId: Int): String {
        return context.getString(resourceId)
    }

    /**
     * The when is exhaustive over Code with no else branch, so adding an enum constant fails
     * compilation until it is given a resource here.
     */
    fun getCodeTitle(code: Code): String {
        val stringResId = when (code) {
            DETAIL_HEADER -> R.string.order_total_detail_header
            DELIVERY_FEE -> R.string.id_086_Delivery_SumFee
            SPECIAL_FEE -> R.string.id_deliverySpecialFeeTitle
            CASH_ON_DELIVERY -> R.string.id_deiveryStyle1
            PRODUCT_DISCOUNT -> R.string.Id_OrderDetailTitlePdtCouponC1
            SHIPPING_DISCOUNT -> R.string.Id_OrderDetailTitlePdtCouponC2
            COUPON_DISCOUNT -> R.string.id_OrderTotalDetailLabel3
            MEMBERSHIP_DISCOUNT -> R.string.id_OrderTotalDetailLabel7
            GIFT_CARD_POINT_DISCOUNT -> R.string.used_gift_card_point
            POINT_DISCOUNT -> R.string.id_OrderTotalDetailLabel4
            SUPPORT -> R.string.id_OrderTotalDetailLabel5
            REFUND_HEADER -> R.string.id_OrderTotalDetailLabel6
        }

        return getString(stringResId)
    }

    /**
     * Works like formatAmount but uses the order_total_minus_won format; the amount is inserted as
     * given, and the shown callers only reach it for values above zero.
     */
    fun formatMinusAmount(amount: Long): String {
        return context.getString(
            R.string.order_total_minus_won,
            IDusCommonUtil.showMeTheMoney(amount)
        )
    }

    fun formatAmount(amount: Long): String {
        return context.getString(R.string.IdSl_CouponMakeSubItem3, IDusCommonUtil.showMeTheMoney(amount))
    }

    /**
     * Keys for the section headers and row labels of the total list; getCodeTitle matches each
     * constant by identity, so the declaration order has no effect on the text.
     */
    enum class Code { DETAIL_HEADER, DELIVERY_FEE, SPECIAL_FEE, CASH_ON_DELIVERY, PRODUCT_DISCOUNT, SHIPPING_DISCOUNT, COUPON_DISCOUNT, MEMBERSHIP_DISCOUNT, POINT_DISCOUNT, GIFT_CARD_POINT_DISCOUNT, SUPPORT, REFUND_HEADER }
}
