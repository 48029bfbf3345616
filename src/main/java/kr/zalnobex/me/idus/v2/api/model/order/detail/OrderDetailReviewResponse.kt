/*
 * Carries an optional list of reviews on top of the error, message and state fields of
 * AbstractLegacyError.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import json.Json
import json.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class OrderDetailReviewResponse(

    @field:Json(name = "items") val items: List<OrderDetailReview>?

) : AbstractLegacyError()
