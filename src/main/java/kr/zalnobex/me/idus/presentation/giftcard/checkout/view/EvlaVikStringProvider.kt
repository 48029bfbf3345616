/*
 * Maps each Code to a string resource read through the given context, for the checkout's labels,
 * placeholders and error messages. getString fulfils TitleProvider, and the index operator is a
 * shorthand for getMessage.
 */
package kr.zalnobex.me.idus.presentation.giftcard.checkout.view

import android.content.Context
import title.TitleProvider
import kr.zalnobex.me.idus.R

internal class EvlaVikStringProvider(val context: Context) : TitleProvider {

    override fun getString(resId: Int) = context.getString(resId)

    /**
     * The when has no else branch, so a new Code without its own branch fails to compile; strings
     * follow the context's current configuration.
     */
    fun getMessage(code: Code): String =
        when (code) {
            Code.AVAILABLE_INPUT_NUMBER -> getString(
                R.string.available_input_number
            )
            Code.LABEL_SENDER -> getString(R.string.sender)
            Code.LABEL_PHONE_NUMBER -> getString(R.string.id_337_PayForPhone)
            Code.LABEL_RECEIVER -> getString(
                R.string.receiver
            )
            Code.PLACEHOLDER_INPUT_SENDER -> getString(R.string.visible_receiver)
            Code.PLACEHOLDER_INPUT_PHONE_NUMBER -> getString(
                R.string.placeholder_input_phone_number_2
            )
            Code.PLACEHOLDER_INPUT_RECEIVER -> getString(
                R.string.placeholder_input_name
            )
            Code.ERROR_INPUT_NAME -> getString(R.string.error_input_name)
            Code.ERROR_INPUT_PHONE_NUMBER -> getString(R.string.id_272_insertPhoneNumber1)
            Code.FAIL_REGISTER_PHONE_NUMBER -> getString(R.string.id_281_regPhoneNumFail2)
        }

    operator fun get(code: Code): String = getMessage(code)

    /**
     * Each value has exactly one branch in getMessage, and that branch picks its resource.
     */
    enum class Code {
        AVAILABLE_INPUT_NUMBER,
        LABEL_SENDER,
        LABEL_PHONE_NUMBER,
        LABEL_RECEIVER,
        PLACEHOLDER_INPUT_SENDER,
        PLACEHOLDER_INPUT_PHONE_NUMBER,
        PLACEHOLDER_INPUT_RECEIVER,
        ERROR_INPUT_NAME,
        ERROR_INPUT_PHONE_NUMBER,
        FAIL_REGISTER_PHONE_NUMBER
    }
}
