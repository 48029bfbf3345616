package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "order_id" carries orderUuid. rate is the one required field; lanteVikId
 * defaults to null when omitted.
 */
@JsonClass(generateAdapter = true)
data class WriteReviewRequest(
    @Json(name = "order_id") val orderUuid: String?,
    @Json(name = "rate") val rate: Float,
    @Json(name = "contents") val contents: String?,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "gift_survey_answer") val selvaZaAnswer: SelvaZaAnswer?,
    @Json(name = "trial_campaign_id") val lanteVikId: Long? = null,
)
