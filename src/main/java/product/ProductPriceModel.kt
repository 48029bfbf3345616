package product

import app.event3.EntityEventListener

/**
 * One recommended product row of the gift card detail screens: the rows that mapper.GiftCardListMapper (received card) and
 * mapper.GiftCardDetailMapper (sent card) build for RecommendItemType(4) (layout_gift_card_recommend_product_item), bound
 * by RecommendViewHolder kind 4 through the generated ImageTextsBinding4 / ProductPriceBinding2. It holds exactly what that
 * binding reads: the image, the title, [count] and [isVisible] (the sale-rate text and its label, shown together),
 * [idusPoint] (the price number the binding formats with commas beside its won label), [statusText], and what a tap sends
 * to [clickEvents] (productevent.OrderItemClickEvent.Clicked with [productUuid], [productName], [productPrice]).
 */
class ProductPriceModel(
    @JvmField val productUuid: String,
    @JvmField val productName: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String?,
    @JvmField val idusPoint: Float,
    @JvmField val productPrice: Float,
    @JvmField val count: Int,
    @JvmField val isVisible: Boolean,
    @JvmField val statusText: String?,
    @JvmField val clickEvents: EntityEventListener
)
