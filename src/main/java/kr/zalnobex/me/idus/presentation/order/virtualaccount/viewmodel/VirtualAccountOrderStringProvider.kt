/*
 * Turns label codes into display strings through an Android Context, covering deposit, order,
 * option and delivery sections. getLabel picks one fixed resource id for each code and passes it
 * to getString, which delegates to context.getString, so callers never handle ids and need only a
 * live Context.
 */
package kr.zalnobex.me.idus.presentation.order.virtualaccount.viewmodel

import android.content.Context
import provider.StringProvider

class VirtualAccountOrderStringProvider(private val context: Context) : StringProvider {

    /**
     * The text comes from the Context's current configuration, so it follows that Context's
     * locale, and an id missing from the resources throws Resources.NotFoundException.
     */
    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    // Maps each label code to its string resource id.
    fun getLabel(code: Code): String {
        // The when covers every Code with no else branch, so adding a constant to Code fails
        // compilation until it is mapped here.
        return when (code) {
            Code.DEPOSIT_INFO_HEADER -> getString(2132018068)
            Code.DEPOSIT_INFO_BANK -> getString(2132018069)
            Code.DEPOSIT_INFO_ACCOUNT -> getString(2132018070)
            Code.DEPOSIT_INFO_ACCOUNT_HOLDER -> getString(2132018176)
            Code.DEPOSIT_INFO_BACKPACKER -> getString(2132018177)
            Code.DEPOSIT_INFO_AMOUNT -> getString(2132018178)
            Code.DEPOSIT_INFO_DEADLINE -> getString(2132018179)
            Code.ORDER_INFO_REQUEST -> getString(2132018057)
            Code.ORDER_INFO_NONE -> getString(2132018010)
            Code.OPTION_INFO_COUNT -> getString(2132017846)
            Code.DELIVERY_INFO_HEADER -> getString(2132018071)
            Code.DELIVERY_INFO_TAKER -> getString(2132018059)
            Code.DELIVERY_INFO_PHONE -> getString(2132018060)
            Code.DELIVERY_INFO_ADDRESS -> getString(2132018061)
        }
    }

    /**
     * These constants hold no text themselves, and getLabel is the only place shown where they
     * become strings.
     */
    enum class Code {
        DEPOSIT_INFO_HEADER,
        DEPOSIT_INFO_BANK,
        DEPOSIT_INFO_ACCOUNT,
        DEPOSIT_INFO_ACCOUNT_HOLDER,
        DEPOSIT_INFO_BACKPACKER,
        DEPOSIT_INFO_AMOUNT,
        DEPOSIT_INFO_DEADLINE,
        ORDER_INFO_REQUEST,
        ORDER_INFO_NONE,
        OPTION_INFO_COUNT,
        DELIVERY_INFO_HEADER,
        DELIVERY_INFO_TAKER,
        DELIVERY_INFO_PHONE,
        DELIVERY_INFO_ADDRESS
    }
}
