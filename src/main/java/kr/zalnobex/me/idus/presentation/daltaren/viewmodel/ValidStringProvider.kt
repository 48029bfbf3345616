/*
 * Turns a validation outcome into user-facing text by mapping each Valid constant to a string
 * resource and reading it through the Context given at construction. PasswordValidator calls
 * messageFor for its three password cases, and the other constants cover name, email, phone,
 * consent and age checks.
 */
package kr.zalnobex.me.idus.presentation.daltaren.viewmodel

import android.content.Context

import kr.zalnobex.me.idus.R

class ValidStringProvider (val context: Context) {

    fun messageFor(valid: Valid): String {
        // Because this when is used as an expression, it must cover every constant, so adding one
        // to Valid fails to compile until it gets a branch.
        val message: String = when (valid) {
            // Success has no message and skips the resource lookup.
            Valid.VALIDED -> { // 성공
                ""
            }
            Valid.EMPTY_PASSWORD -> {
                R.string.idEr_041_Join_PassVali.getResourceString()
            }
            Valid.NOT_VALIDED_PASSWORD -> {
                R.string.idEr_043_Join_ValidatePw.getResourceString()
            }
            Valid.NOT_CONFRIRMED_PASSWORD -> {
                R.string.idEr_042_Join_PassValiCfm.getResourceString()
            }
            Valid.EMPTY_NAME -> {
                R.string.id_insertNickname.getResourceString()
            }
            Valid.CHECK_EMAIL_FORMAT -> {
                R.string.idEr_039_emailError2.getResourceString()
            }
            Valid.CHECK_PHONE_NUMBER -> {
                R.string.idEr_wrongPhoneNum1.getResourceString()
            }
            Valid.EMPTY_PHONE_NUMBER -> {
                R.string.empty_phone_number.getResourceString()
            }
            Valid.CHECK_PRIVACY -> {
                R.string.id_userTermsAlert2.getResourceString()
            }
            Valid.CHECK_TERMS_OF_USE -> {
                R.string.id_userTermsAlert1.getResourceString()
            }
            Valid.CHECK_OVER_14YEARS_OLD -> {
                R.string.service_not_available_under_14years_old.getResourceString()
            }
        }
        return message
    }

    /**
     * A member extension, visible only inside this class, so R.string ids, which are Ints, resolve
     * against the held context.
     */
    fun Int.getResourceString(): String = context.getString(this)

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
