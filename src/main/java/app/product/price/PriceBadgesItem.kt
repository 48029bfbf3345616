/*
 * Holds the prices, labels, badges and promotion data shown in one cart list row, together with
 * the listener that receives its events.
 */
package app.product.price

import app.cart.view.toCartListViewType
import app.badge2.BadgeItem
import app.cart.view.CartItem2
import app.event3.EntityEventListener
import app.payment.PromotionInfo
import common.text.LabeledText
import price.DiscountPriceState
import ui.event2.EventTextHolder

class PriceBadgesItem(
    val startMillis: Long,
    val endMillis: Long,
    val title: String?,
    val totalPriceBadges: List<BadgeItem>,
    val subtitle: String?,
    val priceLabel: String?,
    val discountLabel: String?,
    val originalPriceLabel: String?,
    val shippingLabel: String?,
    val priceInfo: LabeledText?,
    val primaryPrice: DiscountPriceState?,
    val secondaryPrice: DiscountPriceState?,
    val badge: EventTextHolder?,
    val imageInfo: PromotionInfo?,
    val soldOut: Boolean,
    val eventNotifier: EntityEventListener
) : CartItem2 {

    /**
     * Computed once at construction from the view type's name, so items that map to the same type
     * share an id; viewType is recomputed on each read.
     */
    override val itemId = this.toCartListViewType().name

    override val viewType: Int get() = this.toCartListViewType().ordinal

}
