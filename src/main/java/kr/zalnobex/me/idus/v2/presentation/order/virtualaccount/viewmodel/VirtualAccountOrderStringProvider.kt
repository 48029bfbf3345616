/*
 * Turns fixed label codes for the virtual-account order screen into localized text. Each Code
 * constant maps to one string resource id, and that id is resolved through the Context passed in.
 * Callers work only with Code values and never handle resource ids directly.
 */
package kr.zalnobex.me.idus.v2.presentation.order.virtualaccount.viewmodel

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

internal class VirtualAccountOrderStringProvider(private val context: Context) : StringResourceProvider {
    /**
     * Groups labels for deposit details, order requests, option counts and delivery details.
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
        DELIVERY_INFO_ADDRESS,
    }

    /**
     * Resolves the code in two steps: first the matching resource id, then the text for that id
     * from getString below.
     */
    fun getCodeText(code: Code): String {
        // The when is exhaustive, so adding a Code fails compilation until it is given a resource
        // id.
        val id = when (code) {
            Code.DEPOSIT_INFO_HEADER -> R.string.id_179_vaccountDesc1
            Code.DEPOSIT_INFO_BANK -> R.string.id_180_bank
            Code.DEPOSIT_INFO_ACCOUNT -> R.string.id_181_account
            Code.DEPOSIT_INFO_ACCOUNT_HOLDER -> R.string.id_OrderVaccountDetailLabel3
            Code.DEPOSIT_INFO_BACKPACKER -> R.string.id_OrderVaccountDetailLabel3_1
            Code.DEPOSIT_INFO_AMOUNT -> R.string.id_OrderVaccountDetailLabel4
            Code.DEPOSIT_INFO_DEADLINE -> R.string.id_OrderVaccountDetailLabel5

            Code.ORDER_INFO_REQUEST -> R.string.id_162_RequestMsg
            Code.ORDER_INFO_NONE -> R.string.id_074_None

            Code.OPTION_INFO_COUNT -> R.string.idCl_CtResCart_Count

            Code.DELIVERY_INFO_HEADER -> R.string.id_183_DeliveryInfo
            Code.DELIVERY_INFO_TAKER -> R.string.id_164_DeliveryName
            Code.DELIVERY_INFO_PHONE -> R.string.id_165_DeliveryPhone
            Code.DELIVERY_INFO_ADDRESS -> R.string.id_166_DeliveryAddr
        }
        return getString(id)
    }

    /**
     * Context.getString throws Resources.NotFoundException when no string has that id.
     */
    override fun getString(id: Int): String = context.getString(id)
}
