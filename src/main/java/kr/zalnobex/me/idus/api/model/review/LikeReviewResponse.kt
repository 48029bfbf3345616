package kr.zalnobex.me.idus.api.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a reply may omit either key or send null.
 */
@JsonClass(generateAdapter = true)
data class LikeReviewResponse(
    @Json(name = "is_like") val isLike: Boolean?,
    @Json(name = "like_count") val likeCount: Int?
)
