/*
 * Applies a price item list and a PriceState, the pair PaymentPriceMapper returns, to the view
 * model by replacing the items, setting the title and updating the dedicated-payment flag.
 */
package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import checkout.PriceItem
import kotlin.Pair

class PaymentPriceUpdater(
    private val viewModel: PaymentPriceViewModel
) : ((Pair<List<PriceItem>, PaymentPriceViewModel.PriceState>) -> Unit) {

    override fun invoke(data: Pair<List<PriceItem>, PaymentPriceViewModel.PriceState>) {
        viewModel.priceItems.replaceItems(data.first)
        viewModel.title.setValue(data.second.title)
        // Only publish the flag when it actually changes
        viewModel.isDedicatedPayment.run {
            if (getValue() != data.second.isDedicatedPayment) setValue(data.second.isDedicatedPayment)
        }
    }
}
