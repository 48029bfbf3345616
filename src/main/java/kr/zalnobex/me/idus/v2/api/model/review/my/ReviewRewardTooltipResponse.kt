/*
 * Holds a review-reward tooltip label, read from the JSON key label, plus the inherited error
 * fields that its adapter fills.
 */
package kr.zalnobex.me.idus.v2.api.model.review.my

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class ReviewRewardTooltipResponse(
    @Json(name = "label")
    val reviewRewardLabel: String?
) : AbstractError()
