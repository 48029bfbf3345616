/*
 * Resolves text for the account-find completion screen through the Android Context. It handles
 * plain resource lookups, a password error message chosen by Code, and an account description
 * built from a format resource.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.complete.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class AccountFindCompleteStringProvider(
    private val context: Context
) : StringResourceProvider {

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * The three Code values map to join-flow password error resources; the else branch returns an
     * empty string directly and never reaches getString.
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

    fun getAccountDescription(account: String): String {
        // The resource text is used as a format template, and the account text fills its
        // placeholder.
        return String.format(getString(R.string.find_complete_account_description), account)
    }

    enum class Code {
        /**
         * 비밀번호 입력하지 않음
         */
        EMPTY_PASSWORD,

        /**
         * 유효하지 않은 비밀번호
         */
        NOT_VALIDED_PASSWORD,

        /**
         * 확인 비밀번호 불일치
         */
        NOT_CONFRIRMED_PASSWORD
    }
}
