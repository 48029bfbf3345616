package kr.zalnobex.me.idus.presentation.checkout.view

import app.address3.AddressTextFormatter
import android.content.Context
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.payment.IPaymentStringProvider
import provider.ContextSource

class CheckoutStringProvider(override val context: Context)
    : AddressTextFormatter, ContextSource, IPaymentStringProvider {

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

    override fun getPaymentMessage(code: IPaymentStringProvider.Code): String {
        return when (code) {
            IPaymentStringProvider.Code.OTHER_PAYMENT_METHOD -> getString(R.string.other_payment_method)
        }
    }

    fun formatPrice(price: Double?): String {
        return context.getString(R.string.format_price_and_currency_unit,
            price ?: 0.0
        )
    }

    override fun getString(id: Int): String = context.getString(id)
}
