package price

import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.checkout.PriceInfo
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType
import pricedisplay.PriceDisplayText
import priceinfo.PriceInfoItem

/**
 * The price section of the checkout list: the discount lines, the products' total and the final
 * payment.
 */
class PriceItem(
    val couponUsageInfo: List<PriceDisplayText>,
    val totalItemProductPrice: Double,
    finalPayment: Double,
    val hasUsedPoint: Boolean,
    val priceInfo: PriceInfo,
    val actionListener: EntityEventListener,
) : PriceInfoItem {
    val finalPayment = ObservableField(finalPayment)

    override val itemId: String = CheckoutViewType.PRICE_INFO.name
    override val viewType: Int get() = CheckoutViewType.PRICE_INFO.ordinal
}
