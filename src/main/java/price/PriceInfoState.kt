package price

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Price
import pricedisplay.PriceDisplayText

/**
 * The price section of the gift checkout: the price lines, the optional extra amount and whether
 * it is chosen, the amount to pay, and the server's price info.
 */
class PriceInfoState(
    val items: List<PriceDisplayText>,
    val extraPrice: Double,
    totalPrice: Double,
    isExtraSelected: Boolean,
    val price: Price?,
    val listener: EntityEventListener,
) {
    val totalPrice = ObservableField(totalPrice)
    val isExtraSelected = ObservableBoolean(isExtraSelected)
}
