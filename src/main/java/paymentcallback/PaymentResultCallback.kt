package paymentcallback

import app.util.Result2
import evlavik.CheckoutState
import evlavik.CheckoutViewModel
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentResponse

/**
 * Takes the Result2 of the gift card payment request of [viewModel] (kind 12, the one kind seen):
 * an accepted payment sends the payment page URL with the payment log info (order number and the
 * chosen amount) as the screen's result; an error is sent as the screen's event.
 */
class PaymentResultCallback(
    val kind: Int,
    val viewModel: CheckoutViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (val result = value as Result2<*>) {
            is Result2.Success -> {
                val response = (result.value as Item<*>).value as GiftCardPaymentResponse
                val price = (viewModel.amountSelector.selectedItem.get()?.price ?: 0.0).toLong()
                viewModel.state.result.emit(
                    CheckoutState.StartPayment(
                        response.paymentUrl.orEmpty(),
                        viewModel.logService.paymentInfo(response.orderNumber.orEmpty(), price)
                    )
                )
            }

            is Result2.Failure -> viewModel.state.event.emit(result.error)
            else -> Unit
        }
    }
}
