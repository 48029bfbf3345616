/*
 * Payment-promotion display data: flags, first and second promotion texts, a card string and
 * label-value entries.
 */
package app.productdetail

import app.labelvalue.LabelValue

data class PayPromotionInfo(
    val hasPayPromotion: Boolean,
    val hasMultiplePromotion: Boolean,
    val payPromotionFirst: CharSequence,
    val payPromotionSecond: CharSequence,
    val payPromotionCard: String,
    val payPromotions: List<LabelValue>
)
