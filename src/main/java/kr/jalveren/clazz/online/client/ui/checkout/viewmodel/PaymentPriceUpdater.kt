package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import kotlin.Pair

class PaymentPriceUpdater(
    private val viewModel: PaymentPriceViewModel
) : ((Pair<List<Price>, PaymentPriceViewModel.PriceState>) -> Unit) {

    override fun invoke(data: Pair<List<Price>, PaymentPriceViewModel.PriceState>) {
        viewModel.priceItems.replaceItems(data.first)
        viewModel.title.k(data.second.title)
        // Only publish the flag when it actually changes
        viewModel.isDedicatedPayment.run {
            if (d() != data.second.isDedicatedPayment) k(data.second.isDedicatedPayment)
        }
    }
}
