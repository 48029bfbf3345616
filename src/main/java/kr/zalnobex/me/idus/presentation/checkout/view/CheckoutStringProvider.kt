/*
 * Supplies checkout text from the given context's resources: messages chosen by a code, payment
 * strings, prices with a currency unit, and spanned text for addresses and payment benefits. Each
 * lookup goes through getString on the context, so the text follows the app's resource
 * configuration. Both when blocks name every entry of their enum, so adding a code needs a
 * matching branch before it compiles.
 */
package kr.zalnobex.me.idus.presentation.checkout.view

import app.address3.AddressTextFormatter
import android.content.Context
import android.text.SpannedString
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.common.payment.IPaymentStringProvider
import app.ui.config.ConfigProvider as ContextSource

class CheckoutStringProvider(override val context: Context)
    : AddressTextFormatter, ContextSource, IPaymentStringProvider {

    /**
     * Keys for messageFor; each maps to exactly one string resource.
     */
    enum class Code{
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

    fun messageFor(code: Code): String {
        return when (code) {
            Code.WRONG_PHONE_NUMBER -> getString(R.string.id_281_regPhoneNumFail)
            Code.CHANGED_SHIPPING_ADDRESS -> getString(R.string.changed_shipping_address)
            Code.ADD_FEE_REMOTE_ADDRESS -> getString(R.string.add_fee_remote_shipping_address)
            Code.FAIL_REGISTER_PHONE_NUMBER -> getString(R.string.id_281_regPhoneNumFail2)
            Code.NO_USE -> getString(R.string.id_ClSafePhoneNumberCancle)
            Code.ERROR_PRICE -> getString(R.string.idEr_PriceError)
            Code.AVAILABLE_INPUT_NUMBER -> getString(R.string.available_input_number)
            Code.INPUT_POINT -> getString(R.string.input_points)
            Code.INPUT_GIFT_CARD_POINT -> getString(R.string.input_gift_card_point)
            Code.FAIL_PAYMENT -> getString(R.string.fail_payment)
        }
    }

    override fun getPaymentString(code: IPaymentStringProvider.Code): String {
        return when (code) {
            IPaymentStringProvider.Code.OTHER_PAYMENT_METHOD -> getString(R.string.other_payment_method)
        }
    }

    /**
     * A null price counts as 0.0, and toLong cuts off any fraction before formatting, so 1999.9 is
     * formatted as 1999.
     */
    fun formatPrice(price: Double?): String {
        return context.getString(R.string.format_price_and_currency_unit,
            IDusCommonUtil.formatPrice((price ?: 0.0).toLong())
        )
    }

    /**
     * Overrides the interfaces' lookup so all text here comes from the given context's resources.
     */
    override fun getString(id: Int): String = context.getString(id)

    /** The zip code in bold and in parentheses, then the address: "(12345) Seoul ...". */
    override fun buildSpannedAddress(zipCode: String, address: String): SpannedString = buildSpannedString {
        // An empty zip code leaves just the address, with no parentheses and no leading space.
        if (zipCode.isNotEmpty()) {
            bold { append("($zipCode)") }
            append(" ")
        }
        append(address)
    }

    /**
     * A payment benefit line: its title, followed by the description on a new line only when
     * [isActive] (the method has more than one benefit) and the description is not empty.
     */
    override fun buildPaymentText(title: String, description: String, isActive: Boolean): SpannedString =
        buildSpannedString {
            append(title)
            if (isActive && description.isNotEmpty()) append("\n").append(description)
        }
}
