/*
 * Resolves password error messages and a formatted account description from string resources
 * through the injected Context, and implements TitleProvider's getString with it. toMessage and
 * getErrorMessage map the same three Code values to the same resource ids.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import title.TitleProvider

class AccountFindCompleteStringProvider @Inject constructor(
        private val context: Context
) : TitleProvider {

    override fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * Each branch resolves its message right away through getString.
     */
    fun toMessage(code: Code) = when (code) {
        Code.EMPTY_PASSWORD -> getString(R.string.idEr_041_Join_PassVali)
        Code.NOT_VALIDED_PASSWORD -> getString(R.string.idEr_043_Join_ValidatePw)
        Code.NOT_CONFRIRMED_PASSWORD -> getString(R.string.idEr_042_Join_PassValiCfm)
        else -> ""
    }

    enum class Code {
        EMPTY_PASSWORD,
        NOT_VALIDED_PASSWORD,
        NOT_CONFRIRMED_PASSWORD
    }

    fun getAccountDescription(account: String): String {
        // The account text fills the resource's format placeholder, and String.format uses the JVM
        // default locale.
        return String.format(getString(R.string.find_complete_account_description), account)
    }

    /**
     * The inner else returns an empty string from getErrorMessage itself, before getString is
     * called.
     */
    fun getErrorMessage(code: Code): String {
        return getString(
            when (code) {
                Code.EMPTY_PASSWORD -> R.string.idEr_041_Join_PassVali
                Code.NOT_VALIDED_PASSWORD -> R.string.idEr_043_Join_ValidatePw
                Code.NOT_CONFRIRMED_PASSWORD -> R.string.idEr_042_Join_PassValiCfm
                else -> return ""
            }
        )
    }
}
