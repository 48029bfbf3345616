/*
 * Turns the registration form's error codes into localized strings read through the given context.
 * It also builds the failure text that wraps a raw message after the card registration error.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.card.register.view

import android.content.Context
import kr.zalnobex.me.idus.R
import provider.StringProvider

class PaymentCardRegisterStringProvider(
    private val context: Context
) : StringProvider {

    /**
     * One code per form check plus one for a failed registration; each maps to exactly one string
     * resource.
     */
    enum class Code {
        ERROR_INPUT_CARD_NUMBER,
        ERROR_INPUT_BIRTHDAY,
        ERROR_INPUT_PASSWORD,
        ERROR_INPUT_TERMS_OF_PAYMENT,
        ERROR_INPUT_BUSINESS_NUMBER,
        ERROR_REGISTER_CARD;
    }

    override fun getString(stringResource: Int): String {
        return context.getString(stringResource)
    }

    /**
     * The when has no else branch, so a new Code fails to compile until it gets a resource here.
     */
    fun getCodeMessage(code: Code): String {
        val stringResource = when (code) {
            Code.ERROR_INPUT_CARD_NUMBER -> R.string.idEr_008_billregerror1
            Code.ERROR_INPUT_BIRTHDAY -> R.string.idEr_009_billregerror2
            Code.ERROR_INPUT_PASSWORD -> R.string.idEr_010_billregerror3
            Code.ERROR_INPUT_TERMS_OF_PAYMENT -> R.string.idEr_011_billregerror4
            Code.ERROR_INPUT_BUSINESS_NUMBER -> R.string.idEr_012_billregerror5
            Code.ERROR_REGISTER_CARD -> R.string.idCl_BkrRegEr1
        }

        return getString(stringResource)
    }

    /**
     * For message M the result is the registration error text, a line break, then [M].
     */
    fun getErrorMessage(message: String): String {
        val errorMessage = StringBuilder().apply {
            append(getCodeMessage(Code.ERROR_REGISTER_CARD))
            append('\n')
            append("[")
            append(message)
            append("]")
        }.toString()

        return errorMessage
    }

}
