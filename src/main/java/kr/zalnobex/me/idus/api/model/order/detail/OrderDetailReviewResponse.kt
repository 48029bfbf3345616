/*
 * Review list response: a nullable list of entries plus the state, message and error properties
 * inherited from AbstractLegacyError.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailReviewResponse(
    @Json(name = "items") val items: List<OrderDetailReview>?
) : AbstractLegacyError()
