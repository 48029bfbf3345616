/*
 * Turns string resource ids or symbolic codes into text through the given Context. Because
 * getStringForCode uses an exhaustive when over Code, adding a constant without a branch stops the
 * build.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringProvider

class GiftCheckoutStringProvider internal constructor(private val context: Context) : StringProvider {

    /**
     * Delegates directly to Context.getString, which throws Resources.NotFoundException for an
     * unknown id.
     */
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    /**
     * Each code maps to exactly one fixed resource. Matching is by constant, so the branch order
     * need not follow the enum order.
     */
    fun getStringForCode(code: Code): String {
        return when (code) {
            Code.TITLE_NAME -> context.getString(R.string.id_Name)
            Code.TITLE_PHONE -> context.getString(R.string.id_165_DeliveryPhone)

            Code.AVAILABLE_MIN_POINT -> context.getString(R.string.available_min_point)
            Code.AVAILABLE_INPUT_NUMBER -> context.getString(R.string.available_input_number)
            Code.INPUT_POINT -> context.getString(R.string.input_points)
            Code.FAIL_PAYMENT -> context.getString(R.string.fail_payment)

            Code.NO_USE -> context.getString(R.string.id_ClSafePhoneNumberCancle)

            Code.LABEL_SENDER -> context.getString(R.string.sender)
            Code.LABEL_PHONE_NUMBER -> context.getString(R.string.id_337_PayForPhone)
            Code.LABEL_RECEIVER -> context.getString(R.string.receiver)

            Code.PLACEHOLDER_INPUT_SENDER -> context.getString(R.string.visible_receiver)
            Code.PLACEHOLDER_INPUT_PHONE_NUMBER -> context.getString(R.string.placeholder_input_phone_number_2)
            Code.PLACEHOLDER_INPUT_RECEIVER -> context.getString(R.string.placeholder_input_name)

            Code.ERROR_INPUT_NAME -> context.getString(R.string.error_input_name)
            Code.ERROR_INPUT_PHONE_NUMBER -> context.getString(R.string.id_272_insertPhoneNumber1)
        }
    }

    /**
     * Ordinals follow this declaration order, which differs from the order of the branches above.
     */
    enum class Code {
        TITLE_NAME,
        TITLE_PHONE,
        NO_USE,
        AVAILABLE_MIN_POINT,
        AVAILABLE_INPUT_NUMBER,
        INPUT_POINT,
        FAIL_PAYMENT,
        LABEL_SENDER,
        LABEL_PHONE_NUMBER,
        LABEL_RECEIVER,
        PLACEHOLDER_INPUT_SENDER,
        PLACEHOLDER_INPUT_PHONE_NUMBER,
        PLACEHOLDER_INPUT_RECEIVER,
        ERROR_INPUT_NAME,
        ERROR_INPUT_PHONE_NUMBER
    }
}
