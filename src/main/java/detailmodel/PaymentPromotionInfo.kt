package detailmodel

import promotion.PaymentPromotionItem

/**
 * The payment promotions of a product as shown: whether any are shown, whether there are more
 * than two, the first and second promotion texts, the titles of the others and all the items.
 */
data class PaymentPromotionInfo(
    val isVisible: Boolean,
    val hasMorePromotions: Boolean,
    val firstPromotionText: CharSequence,
    val secondPromotionText: CharSequence,
    val otherPromotionTitles: String,
    val promotionItems: List<PaymentPromotionItem>
)
