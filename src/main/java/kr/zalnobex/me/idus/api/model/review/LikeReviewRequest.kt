/*
 * Holds a single boolean that is serialized under the JSON key is_like.
 */
package kr.zalnobex.me.idus.api.model.review

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LikeReviewRequest(
    @Json(name = "is_like") val isLike: Boolean
)
