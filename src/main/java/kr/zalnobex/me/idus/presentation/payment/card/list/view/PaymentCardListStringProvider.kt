/*
 * Turns the card list's message codes into localized text read through the Context it was created
 * with.
 */
package kr.zalnobex.me.idus.presentation.payment.card.list.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import title.TitleProvider

class PaymentCardListStringProvider(private val context: Context) : TitleProvider {

    enum class Code {
        FAIL_LOAD_DATA,
        FAIL_CHANGE_CARD,
        FAIL_REMOVE_CARD,
        REMOVED_CARD
    }

    /**
     * The when covers every Code, so adding a constant does not compile until it is given a string
     * here.
     */
    fun getMessage(code: Code): String {
        return when (code) {
            Code.FAIL_LOAD_DATA -> getString(R.string.idCl_BklErTstFl1)
            Code.FAIL_CHANGE_CARD -> getString(R.string.idCl_BklErTstFl4)
            Code.FAIL_REMOVE_CARD -> getString(R.string.id_054_deleteFail1)
            Code.REMOVED_CARD -> getString(R.string.id_053_deleteOk1)
        }
    }

    /**
     * Resolves against the Context's current configuration, so the text follows the active locale.
     */
    override fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }
}
