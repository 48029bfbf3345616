/*
 * Resolves text for the gift card checkout screen: getMessage maps each Code to a string resource
 * and reads it through the context given at construction.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class EvlaVikStringProvider(private val context: Context) : StringResourceProvider {

    /**
     * Reads the resource through the stored context, so the text follows that context's
     * configuration.
     */
    override fun getString(id: Int): String = context.getString(id)

    fun getMessage(code: Code): String {
        // The when is an exhaustive expression, so a new Code constant without a branch fails to
        // compile.
        val res = when (code) {
            Code.AVAILABLE_INPUT_NUMBER -> R.string.available_input_number
            Code.LABEL_SENDER -> R.string.sender
            Code.LABEL_PHONE_NUMBER -> R.string.id_337_PayForPhone
            Code.LABEL_RECEIVER -> R.string.receiver
            Code.PLACEHOLDER_INPUT_SENDER -> R.string.visible_receiver
            Code.PLACEHOLDER_INPUT_PHONE_NUMBER -> R.string.placeholder_input_phone_number_2
            Code.PLACEHOLDER_INPUT_RECEIVER -> R.string.placeholder_input_name
            Code.ERROR_INPUT_NAME -> R.string.error_input_name
            Code.ERROR_INPUT_PHONE_NUMBER -> R.string.id_272_insertPhoneNumber1
            Code.FAIL_REGISTER_PHONE_NUMBER -> R.string.id_281_regPhoneNumFail2
        }
        return getString(res)
    }

    /**
     * Keys for the labels, placeholders and error messages of the sender, receiver and phone
     * number inputs.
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
        FAIL_REGISTER_PHONE_NUMBER,
    }
}
