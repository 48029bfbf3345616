/*
 * Turns card registration error codes into localized text from the given Context. For a failed
 * registration it builds a message made of the generic register error with the failure reason
 * appended.
 */
package kr.zalnobex.me.idus.presentation.payment.card.register.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import title.TitleProvider

class PaymentCardRegisterStringProvider(private val context: Context) : TitleProvider {

    enum class Code {
        ERROR_INPUT_CARD_NUMBER,
        ERROR_INPUT_BIRTHDAY,
        ERROR_INPUT_PASSWORD,
        ERROR_INPUT_TERMS_OF_PAYMENT,
        ERROR_INPUT_BUSINESS_NUMBER,
        ERROR_REGISTER_CARD
    }

    /**
     * Each input-check code has its own string, and ERROR_REGISTER_CARD gives the base text that
     * getRegisterErrorMessage extends.
     */
    fun getErrorMessage(code: Code): String {
        return when (code) {
            Code.ERROR_INPUT_CARD_NUMBER -> getString(R.string.idEr_008_billregerror1)
            Code.ERROR_INPUT_BIRTHDAY -> getString(R.string.idEr_009_billregerror2)
            Code.ERROR_INPUT_PASSWORD -> getString(R.string.idEr_010_billregerror3)
            Code.ERROR_INPUT_TERMS_OF_PAYMENT -> getString(R.string.idEr_011_billregerror4)
            Code.ERROR_INPUT_BUSINESS_NUMBER -> getString(R.string.idEr_012_billregerror5)
            Code.ERROR_REGISTER_CARD -> getString(R.string.idCl_BkrRegEr1)
        }
    }

    /**
     * For a reason "X" the result is the register error text, a line break, then "[X]". A null
     * reason is printed as "[null]", because Kotlin string concatenation writes null as that text.
     */
    fun getRegisterErrorMessage(failReason: String?): String {
        return getErrorMessage(Code.ERROR_REGISTER_CARD) + "\n[" + failReason + "]"
    }

    override fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }
}
