/*
 * Formats the purchase price from the pair's second value with the price-and-currency resource,
 * then pairs the unchanged price items with a PriceState holding that text and the view model's
 * current dedicated-payment flag.
 */
package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import checkout.PriceItem
import kotlin.Pair
import kr.zalnobex.me.idus.R

class PaymentPriceMapper(
    private val viewModel: PaymentPriceViewModel
) : ((Pair<List<PriceItem>, Double>) -> Pair<List<PriceItem>, PaymentPriceViewModel.PriceState>) {

    override fun invoke(data: Pair<List<PriceItem>, Double>): Pair<List<PriceItem>, PaymentPriceViewModel.PriceState> {
        val purchasePrice = data.second
        val purchasePriceString = viewModel.resources.run {
            val priceSb = StringBuilder()

            priceSb.append(getString(R.string.format_price_and_currency_unit))
            String.format(priceSb.toString(), purchasePrice)
        }

        // A null flag counts as false.
        return (data.first to PaymentPriceViewModel.PriceState(title = purchasePriceString, isDedicatedPayment = viewModel.isDedicatedPayment.getValue() ?: false))
    }

}
