/*
 * Supplies the gift checkout's localized texts from a Context: plain strings keyed by the nested
 * Code enum, a payment string keyed by IPaymentStringProvider.Code, and two spanned texts for
 * addresses and payment options. The class implements three interfaces, and getString is the
 * lookup shared by the overrides and getMessage, while getStringForCode calls the context itself.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.view

import app.address3.AddressTextFormatter
import android.content.Context
import android.text.SpannedString
import androidx.annotation.StringRes
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.payment.IPaymentStringProvider
import app.ui.config.ConfigProvider as ContextSource

class GiftCheckoutStringProvider(
    override val context: Context
) : AddressTextFormatter, ContextSource, IPaymentStringProvider {

    /**
     * Overrides the interface lookup with the held context, so resources resolve in that context's
     * locale and configuration.
     */
    override fun getString(@StringRes resId: Int): String =
        context.getString(resId)

    /** The zip code in bold and in parentheses, then the address, as on the checkout screen. */
    override fun buildSpannedAddress(zipCode: String, address: String): SpannedString = buildSpannedString {
        // Example: zip "06000" with address "A" gives "(06000) A", where only "(06000)" is bold;
        // an empty zip code gives just the address, with no leading space.
        if (zipCode.isNotEmpty()) {
            bold { append("($zipCode)") }
            append(" ")
        }
        append(address)
    }

    /** The payment title, then the description on a new line only when active and not empty. */
    override fun buildPaymentText(title: String, description: String, isActive: Boolean): SpannedString =
        buildSpannedString {
            append(title)
            // Example: title "Card" with description "No fee" gives "Card" and then "No fee" on a
            // second line when active; when inactive, or with an empty description, the text is
            // just "Card".
            if (isActive && description.isNotEmpty()) append("\n").append(description)
        }

    /**
     * The when has no else, so adding a Code entry will not compile until it is mapped here and in
     * getStringForCode.
     */
    fun getMessage(code: Code): String = when (code) {
        Code.TITLE_NAME -> getString(R.string.id_Name)
        Code.TITLE_PHONE -> getString(R.string.id_165_DeliveryPhone)
        Code.NO_USE -> getString(R.string.id_ClSafePhoneNumberCancle)
        Code.AVAILABLE_MIN_POINT -> getString(R.string.available_min_point)
        Code.AVAILABLE_INPUT_NUMBER -> getString(R.string.available_input_number)
        Code.INPUT_POINT -> getString(R.string.input_points)
        Code.FAIL_PAYMENT -> getString(R.string.fail_payment)
        Code.LABEL_SENDER -> getString(R.string.sender)
        Code.LABEL_PHONE_NUMBER -> getString(R.string.id_337_PayForPhone)
        Code.LABEL_RECEIVER -> getString(R.string.receiver)
        Code.PLACEHOLDER_INPUT_SENDER -> getString(R.string.visible_receiver)
        Code.PLACEHOLDER_INPUT_PHONE_NUMBER -> getString(R.string.placeholder_input_phone_number_2)
        Code.PLACEHOLDER_INPUT_RECEIVER -> getString(R.string.placeholder_input_name)
        Code.ERROR_INPUT_NAME -> getString(R.string.error_input_name)
        Code.ERROR_INPUT_PHONE_NUMBER -> getString(R.string.id_272_insertPhoneNumber1)
    }

    /**
     * Exhaustive over the payment code enum; OTHER_PAYMENT_METHOD is the only case handled here.
     */
    override fun getPaymentString(code: IPaymentStringProvider.Code): String = when (code) {
        IPaymentStringProvider.Code.OTHER_PAYMENT_METHOD -> getString(R.string.other_payment_method)
    }

    /**
     * Keys for the texts returned by getMessage and getStringForCode; the when branches match
     * entries by name, so reordering the entries changes neither mapping.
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

    /**
     * Returns the same resource as getMessage for every code, but calls context.getString directly
     * instead of going through the getString override.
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
}
