package kr.zalnobex.me.idus.api.model.review.write

import un.f_2
import un.h_2

/**
 * The JSON key "order_id" carries orderUuid. rate is the one required field; lanteVikId
 * defaults to null when omitted.
 */
@h_2(generateAdapter = true)
data class WriteReviewRequest(
    @f_2(name = "order_id") val orderUuid: String?,
    @f_2(name = "rate") val rate: Float,
    @f_2(name = "contents") val contents: String?,
    @f_2(name = "images") val images: List<String>?,
    @f_2(name = "gift_survey_answer") val selvaZaAnswer: SelvaZaAnswer?,
    @f_2(name = "trial_campaign_id") val lanteVikId: Long? = null,
)
