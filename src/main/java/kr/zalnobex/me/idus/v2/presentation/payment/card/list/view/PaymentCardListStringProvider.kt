/*
 * Maps the card list screen's message codes to localized strings and reads any other string
 * resource from the given context. The when covers every code, so adding a code requires a new
 * branch here.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.card.list.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class PaymentCardListStringProvider(val context: Context) : StringResourceProvider {

    enum class Code {
        FAIL_LOAD_DATA,
        FAIL_CHANGE_CARD,
        FAIL_REMOVE_CARD,
        REMOVED_CARD
    }

    fun getMessage(code: Code): String {
        return when (code) {
            Code.FAIL_LOAD_DATA -> getString(R.string.idCl_BklErTstFl1)
            Code.FAIL_CHANGE_CARD -> getString(R.string.idCl_BklErTstFl4)
            Code.FAIL_REMOVE_CARD -> getString(R.string.id_054_deleteFail1)
            Code.REMOVED_CARD -> getString(R.string.id_053_deleteOk1)
        }
    }

    override fun getString(id: Int): String = context.getString(id)
}
