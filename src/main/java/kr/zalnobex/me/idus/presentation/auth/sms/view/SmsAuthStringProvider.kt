/*
 * Turns each Code into a localized message by resolving its string resource through the Context.
 * The when in getMessage covers all five codes, so adding a Code without a branch fails to
 * compile.
 */
package kr.zalnobex.me.idus.presentation.auth.sms.view

import android.content.Context
import kr.zalnobex.me.idus.R

class SmsAuthStringProvider(
    private val context: Context
) {

    enum class Code {
        AUTH_REQUEST_FAIL,
        INCORRECT_PHONE_NUMBER,
        AUTH_TIME_OUT,
        AUTH_TIME_LIMIT,
        COMPLETE_AUTHENTICATION
    }

    fun getResourceString(resId: Int): String = context.getString(resId)

    fun getMessage(code: Code): String = when (code) {
        Code.AUTH_REQUEST_FAIL -> getResourceString(R.string.idEr_wrongPhoneDesc2)
        Code.INCORRECT_PHONE_NUMBER -> getResourceString(R.string.idEr_wrongPhoneDesc3)
        Code.AUTH_TIME_OUT -> getResourceString(R.string.idEr_wrongPhoneDesc1)
        Code.AUTH_TIME_LIMIT -> getResourceString(R.string.format_time_limit)
        Code.COMPLETE_AUTHENTICATION -> getResourceString(R.string.complete_authentication)
    }
}
