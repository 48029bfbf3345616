/*
 * Holds the like state and the like count, both nullable, read from is_like and like_count.
 */
package kr.zalnobex.me.idus.api.model.review

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LikeReviewResponse(
    @Json(name = "is_like") val isLike: Boolean?,
    @Json(name = "like_count") val likeCount: Int?
)
