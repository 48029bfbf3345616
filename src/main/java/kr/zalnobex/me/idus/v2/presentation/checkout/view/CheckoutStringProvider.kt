/*
 * Turns checkout values into display text: string resources are read through the held Context, and
 * prices are formatted with a price-and-currency resource. Each Code value maps to one error or
 * prompt string.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.view

import android.content.Context
import android.text.SpannedString
import kr.zalnobex.me.idus.R
import provider.StringProvider

class CheckoutStringProvider(val context: Context) : StringProvider {
    /**
     * Delegates to the shared default builder in StringProvider, so this class adds no formatting
     * of its own to the two-part spanned text.
     */
    override fun makeSpanned(first: String, second: String): SpannedString {
        return StringProvider.Defaults.buildSpanned(first, second)
    }

    override fun getString(id: Int): String = context.getString(id)

    /**
     * A null price is formatted as 0.0, so a missing amount shows as a zero price instead of
     * failing.
     */
    fun formatPrice(price: Double?): String {
        return context.getString(R.string.format_price_and_currency_unit, price ?: 0.0)
    }

    fun getErrorMessage(code: Code): String {
        return getString(
            when (code) {
                Code.WRONG_PHONE_NUMBER -> R.string.id_281_regPhoneNumFail
                Code.CHANGED_SHIPPING_ADDRESS -> R.string.changed_shipping_address
                Code.ADD_FEE_REMOTE_ADDRESS -> R.string.add_fee_remote_shipping_address
                Code.FAIL_REGISTER_PHONE_NUMBER -> R.string.id_281_regPhoneNumFail2
                Code.NO_USE -> R.string.id_ClSafePhoneNumberCancle
                Code.ERROR_PRICE -> R.string.idEr_PriceError
                Code.AVAILABLE_INPUT_NUMBER -> R.string.available_input_number
                Code.INPUT_POINT -> R.string.input_points
                Code.INPUT_GIFT_CARD_POINT -> R.string.input_gift_card_point
                Code.FAIL_PAYMENT -> R.string.fail_payment
            }
        )
    }

    enum class Code {
        WRONG_PHONE_NUMBER,
        CHANGED_SHIPPING_ADDRESS,
        ADD_FEE_REMOTE_ADDRESS,
        FAIL_REGISTER_PHONE_NUMBER,
        NO_USE,
        ERROR_PRICE,
        AVAILABLE_INPUT_NUMBER,
        INPUT_POINT,
        INPUT_GIFT_CARD_POINT,
        FAIL_PAYMENT
    }
}
