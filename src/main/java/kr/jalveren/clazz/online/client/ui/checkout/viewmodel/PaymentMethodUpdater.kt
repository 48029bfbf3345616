/*
 * Replaces the view model's payment method list with the pair's list and stores the pair's Double
 * as the payment price.
 */
package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import kotlin.Pair
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod

class PaymentMethodUpdater(
    private val viewModel: PaymentMethodViewModel
) : ((Pair<List<PaymentMethod>, Double>) -> Unit) {

    override fun invoke(data: Pair<List<PaymentMethod>, Double>) {
        val paymentMethods = data.first
        // Clearing and then adding keeps the same list object while dropping the old methods.
        viewModel.paymentMethods.clear()
        viewModel.paymentMethods.addAll(paymentMethods)

        val selectedPaymentType = data.second
        viewModel.paymentPrice.setValue(selectedPaymentType)
    }
}
