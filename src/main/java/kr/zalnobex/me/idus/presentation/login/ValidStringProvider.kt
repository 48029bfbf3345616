/*
 * Turns a validation result into a user-facing string read from Android resources through the
 * injected Context. toMessage and getValidMessage map the same twelve Valid constants to the same
 * resource ids, and both give an empty string for VALIDED. toMessage calls loadString inside each
 * branch, while getValidMessage first picks an id and then resolves it with a single loadString
 * call.
 */
package kr.zalnobex.me.idus.presentation.login

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject
import kr.zalnobex.me.idus.R

class ValidStringProvider @Inject constructor(
        private val context: Context,
) {

    /**
     * Resolves the id against the injected context's resources, so the text comes from whatever
     * resource configuration that context holds at the time of the call.
     */
    fun loadString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * The when covers every Valid constant and has no else, so adding a new constant stops
     * compilation here until it gets a branch; getValidMessage must be extended the same way.
     */
    fun toMessage(valid: Valid) = when (valid) {
        Valid.VALIDED -> ""
        Valid.EMPTY_PASSWORD -> loadString(R.string.idEr_041_Join_PassVali)
        Valid.NOT_VALIDED_PASSWORD -> loadString(R.string.idEr_043_Join_ValidatePw)
        Valid.NOT_CONFRIRMED_PASSWORD -> loadString(R.string.idEr_042_Join_PassValiCfm)
        Valid.EMPTY_NAME -> loadString(R.string.id_insertNickname)
        Valid.CHECK_EMAIL_FORMAT -> loadString(R.string.idEr_039_emailError2)
        Valid.CHECK_PHONE_NUMBER -> loadString(R.string.idEr_wrongPhoneNum1)
        Valid.EMPTY_PHONE_NUMBER -> loadString(R.string.empty_phone_number)
        Valid.CHECK_PRIVACY -> loadString(R.string.id_userTermsAlert2)
        Valid.CHECK_TERMS_OF_USE -> loadString(R.string.id_userTermsAlert1)
        Valid.CHECK_OVER_14YEARS_OLD -> loadString(R.string.service_not_available_under_14years_old)
        Valid.NOT_AUTHENTICATION -> loadString(R.string.idEr_Sns_Failure)
    }

    /**
     * VALIDED is the one success value and both mappers turn it into an empty string; every other
     * constant names a failed check and has its own message resource.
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
        CHECK_OVER_14YEARS_OLD,
        NOT_AUTHENTICATION
    }

    /**
     * Maps each validation result to a localized message. VALIDED returns early with an empty
     * string, and every other case resolves its resource id through loadString.
     */
    fun getValidMessage(valid: Valid): String = context.run {
        // VALIDED's `return ""` is a non-local return through the inline run, so it leaves
        // getValidMessage directly and skips loadString; every other branch yields an Int id that
        // is piped into loadString.
        when (valid) {
            Valid.VALIDED -> return ""
            Valid.EMPTY_PASSWORD -> R.string.idEr_041_Join_PassVali
            Valid.NOT_VALIDED_PASSWORD -> R.string.idEr_043_Join_ValidatePw
            Valid.NOT_CONFRIRMED_PASSWORD -> R.string.idEr_042_Join_PassValiCfm
            Valid.EMPTY_NAME -> R.string.id_insertNickname
            Valid.CHECK_EMAIL_FORMAT -> R.string.idEr_039_emailError2
            Valid.CHECK_PHONE_NUMBER -> R.string.idEr_wrongPhoneNum1
            Valid.EMPTY_PHONE_NUMBER -> R.string.empty_phone_number
            Valid.CHECK_PRIVACY -> R.string.id_userTermsAlert2
            Valid.CHECK_TERMS_OF_USE -> R.string.id_userTermsAlert1
            Valid.CHECK_OVER_14YEARS_OLD -> R.string.service_not_available_under_14years_old
            Valid.NOT_AUTHENTICATION -> R.string.idEr_Sns_Failure
        }.run(::loadString)
    }
}
