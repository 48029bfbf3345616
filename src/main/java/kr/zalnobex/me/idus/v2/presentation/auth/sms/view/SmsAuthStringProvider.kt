/*
 * Turns the SMS-auth result codes into localized text from the app's string resources, using the
 * Context it is given. The when over Code is exhaustive, so a new constant will not compile until
 * it is mapped to a resource.
 */
package kr.zalnobex.me.idus.v2.presentation.auth.sms.view

import android.content.Context
import kr.zalnobex.me.idus.R

class SmsAuthStringProvider(private val context: Context) {

    fun getMessage(code: Code): String {
        val id = when (code) {
            Code.AUTH_REQUEST_FAIL -> R.string.idEr_wrongPhoneDesc2
            Code.INCORRECT_PHONE_NUMBER -> R.string.idEr_wrongPhoneDesc3
            Code.AUTH_TIME_OUT -> R.string.idEr_wrongPhoneDesc1
            Code.AUTH_TIME_LIMIT -> R.string.format_time_limit
            Code.COMPLETE_AUTHENTICATION -> R.string.complete_authentication
        }

        return getString(id)
    }

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    enum class Code {
        AUTH_REQUEST_FAIL,
        INCORRECT_PHONE_NUMBER,
        AUTH_TIME_OUT,
        AUTH_TIME_LIMIT,
        COMPLETE_AUTHENTICATION
    }


}
