package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import checkoutviewmodel.PaymentMethodViewModel
import kotlin.Pair

class PaymentMethodUpdater(
    private val viewModel: PaymentMethodViewModel
) : ((Pair<List<Method>, Double>) -> Unit) {

    /**
     * Clears the list before adding, so earlier methods never remain. The Double is stored as
     * paymentPrice.
     */
    override fun invoke(data: Pair<List<Method>, Double>) {
        val paymentMethods = data.first
        viewModel.paymentMethods.clear()
        viewModel.paymentMethods.addAll(paymentMethods)

        val selectedPaymentType = data.second
        viewModel.paymentPrice.k(selectedPaymentType)
    }
}
