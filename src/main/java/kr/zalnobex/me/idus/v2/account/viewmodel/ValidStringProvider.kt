/*
 * Turns each Valid outcome into a user-facing message from string resources through the held
 * Context. VALIDED maps to an empty string, so a caller can display the result without checking
 * for success first. The when over the enum is exhaustive, so adding a constant without a branch
 * fails to compile.
 */
package kr.zalnobex.me.idus.v2.account.viewmodel

import android.content.Context
import kr.zalnobex.me.idus.R

class ValidStringProvider(val context: Context) {

    fun getValidationMessage(valid: Valid): String {
        return when(valid) {
            Valid.VALIDED -> ""
            Valid.EMPTY_PASSWORD -> { getStringById(R.string.idEr_041_Join_PassVali) }
            Valid.NOT_VALIDED_PASSWORD -> { getStringById(R.string.idEr_043_Join_ValidatePw) }
            Valid.NOT_CONFRIRMED_PASSWORD -> { getStringById(R.string.idEr_042_Join_PassValiCfm) }
            Valid.EMPTY_NAME -> { getStringById(R.string.id_insertNickname) }
            Valid.CHECK_EMAIL_FORMAT -> { getStringById(R.string.idEr_039_emailError2) }
            Valid.CHECK_PHONE_NUMBER -> { getStringById(R.string.idEr_wrongPhoneNum1) }
            Valid.EMPTY_PHONE_NUMBER -> { getStringById(R.string.empty_phone_number) }
            Valid.CHECK_PRIVACY -> { getStringById(R.string.id_userTermsAlert2) }
            Valid.CHECK_TERMS_OF_USE -> { getStringById(R.string.id_userTermsAlert1) }
            Valid.CHECK_OVER_14YEARS_OLD -> { getStringById(R.string.service_not_available_under_14years_old) }
        }
    }

    /**
     * The string is resolved through the held Context, so it follows that context's resources and
     * locale.
     */
    fun getStringById(id: Int): String {
        return context.getString(id)
    }

    /**
     * Only getValidationMessage gives these constants meaning; each one has exactly one message in
     * the when above.
     */
    enum class Valid {
        VALIDED,
        EMPTY_PASSWORD,
        NOT_VALIDED_PASSWORD,
        NOT_CONFRIRMED_PASSWORD,
        EMPTY_NAME,
        CHECK_EMAIL_FORMAT,
        CHECK_PHONE_NUMBER,
        EMPTY_PHONE_NUMBER,
        CHECK_PRIVACY,
        CHECK_TERMS_OF_USE,
        CHECK_OVER_14YEARS_OLD
    }
}
