/*
 * Groups the fields of one JSON response: order and product identifiers, product display data,
 * rating labels, reward texts, minimum and maximum content lengths, and nested promotion, gift
 * survey and trial campaign objects. Every property is nullable. The "gift_survey" key fills
 * selvaZa, "trial_campaign" fills lanteVik, and "min_contents" and "max_contents" fill
 * minReviewTextLength and maxReviewTextLength.
 */
package kr.zalnobex.me.idus.api.model.review.write

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse

@JsonClass(generateAdapter = true)
data class PrepareWriteReviewResponse(
    @Json(name = "order_id")
    val orderId: Long?,
    @Json(name = "order_uuid")
    val orderUuid: String?,
    @Json(name = "product_id")
    val productId: Long?,
    @Json(name = "product_uuid")
    val productUuid: String?,
    @Json(name = "product_name")
    val productName: String?,
    @Json(name = "product_image_url")
    val productImageUrl: String?,
    @Json(name = "option")
    val option: String?,
    @Json(name = "rate_labels")
    val rateLabels: List<String>?,
    @Json(name = "reward_label")
    val rewardLabel: String?,
    @Json(name = "reward_detail_label")
    val rewardDetailLabel: String?,
    @Json(name = "min_contents")
    val minReviewTextLength: Int?,
    @Json(name = "max_contents")
    val maxReviewTextLength: Int?,
    @Json(name = "first_review_promotion")
    val firstReviewPromotion: ReviewPromotion?,
    @Json(name = "gift_survey")
    val selvaZa: SelvaZa?,
    @Json(name = "trial_campaign")
    val lanteVik: LanteVikResponse?
)
