/*
 * Builds coloured spanned text for order rows. Virtual-account orders get white text with fixed
 * labels in place of a price or date. Other orders get gray text with a formatted price or the
 * date as given. The Code enum selects the fixed labels through getCodeString.
 */
package kr.zalnobex.me.idus.v2.presentation.order.list.product.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.color
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.list.product.model.OrderType

class OrderListStringProvider(private val context: Context) {


    /**
     * A null type is treated as a non-virtual order. The price passes through Float first, so
     * "12500" becomes "12,500", but "123456789" rounds to "123,456,792". Unparsable text inserts
     * an empty string into the template.
     */
    fun formatTotalPrice(type: OrderType?, totalPrice: String): SpannedString {
        val isVirtualAccount = type == OrderType.VIRTUAL_ACCOUNT
        val color = if (!isVirtualAccount) R.color.gray_scale01 else R.color.white
        return SpannedString(SpannableStringBuilder().apply {
            this.color(ContextCompat.getColor(context, color)) {
                val priceSuffix = if (isVirtualAccount) {
                    getCodeString(Code.SEE_DETAIL)
                } else {
                    val discount = getString(R.string.IdSl_CouponMakeSubItem3)
                    val priceFloat = totalPrice.toFloatOrNull()
                    val priceString = priceFloat?.let {
                        NumberFormat.getInstance(Locale.US).format(it.toDouble())
                    }
                    String.format(discount, priceString ?: "")
                }
                append(priceSuffix)
            }
        })
    }

    /**
     * Non-virtual orders show date exactly as passed, with no parsing or reformatting.
     */
    fun formatOrderDate(orderType: OrderType, date: String): SpannedString {
        val isVirtualAccount = orderType == OrderType.VIRTUAL_ACCOUNT
        val color = if (!isVirtualAccount) R.color.gray_scale03 else R.color.white

        return SpannedString(SpannableStringBuilder().apply {
            this.color(ContextCompat.getColor(context, color)) {
                val dateStr =
                    if (isVirtualAccount) {
                        getCodeString(Code.DEPOSIT_WAITING)
                    } else {
                        date
                    }
                append(dateStr)
            }
        })
    }

    /**
     * Keys for the two fixed virtual-account labels, resolved to text by getCodeString.
     */
    enum class Code {
        DEPOSIT_WAITING,
        SEE_DETAIL
    }

    fun getCodeString(code: Code) = getString(when (code) {
        Code.DEPOSIT_WAITING -> R.string.id_199_vaccountWait
        Code.SEE_DETAIL -> R.string.id_OrderTableItemVaccountDetail
    })

    /**
     * Resolves against the constructor's context, so the text follows that context's locale.
     */
    fun getString(@StringRes id: Int): String = context.getString(id)
}
