package productinfo

import app.event3.EntityEventListener
import detailmodel.PaymentPromotionInfo
import detailmodel.ProductExtraInfo
import kr.zalnobex.me.idus.api.model.product.Badge

/**
 * The title and price block of a product detail: names, image, prices and delivery, the point
 * texts and their popup ([extraInfo]), badges, the review rate texts, the payment promotions and
 * whether the product can be sent as a gift. Clicks go to [listener].
 */
class ProductInfoItem(
    val productName: String,
    val artistName: String,
    val imageUrl: String,
    val uuid: String,
    val categoryUuid: String,
    val discountRate: Int,
    val salePrice: String,
    val originalPrice: String,
    val deliveryInfo: CharSequence,
    val deliveryFee: String,
    val maxAddPointTitle: CharSequence,
    val maxAddPointDescription: CharSequence,
    val extraInfo: ProductExtraInfo,
    val badges: List<Badge>,
    val reviewRateText: String,
    val reviewCount: Int,
    val rate: Float,
    val totalRateText: CharSequence,
    val promotionInfo: PaymentPromotionInfo,
    val isGiftable: Boolean,
    val listener: EntityEventListener
)
