/*
 * Holds a review form. It combines the existing review's id, uuid, type, rate, contents, images
 * and edit flag with the order, product, label, length and promotion fields that
 * PrepareWriteReviewResponse also carries. It adds "options" as a list of string lists. Every
 * property is nullable, so an absent key does not fail parsing.
 */
package kr.zalnobex.me.idus.api.model.review.write

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse

@JsonClass(generateAdapter = true)
data class ReviewFormResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "rate")
    val rate: Float?,
    @Json(name = "contents")
    val contents: String?,
    @Json(name = "images")
    val images: List<String>?,
    @Json(name = "is_editable")
    val isEditable: Boolean?,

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
    @Json(name = "options")
    val options: List<List<String>>?,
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
    // 첫 작성 후기 선물 정보
    @Json(name = "first_review_promotion")
    val firstReviewPromotion: ReviewPromotion?,
    // 안심선물 설문 정보
    @Json(name = "gift_survey")
    val selvaZa: SelvaZa?,

    // 체험뷰티단 정보
    @Json(name = "trial_campaign")
    val lanteVik: LanteVikResponse?
)
