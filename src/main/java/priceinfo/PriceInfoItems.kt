package priceinfo

import kr.zalnobex.me.idus.api.model.checkout.PriceInfoDisplay
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider
import pricedisplay.ObjectHelper
import pricedisplay.PriceDisplayText

/**
 * The gift checkout's price lines as display texts, made the way the checkout makes them
 * (ObjectHelper.toDisplayList); a line without a price shows a zero price.
 */
fun List<PriceInfoDisplay>.toPriceInfoItems(stringProvider: GiftCheckoutStringProvider): List<PriceDisplayText> =
    ObjectHelper.toDisplayList(this, CheckoutStringProvider(stringProvider.context))
