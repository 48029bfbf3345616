package kr.zalnobex.me.idus.api.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The non-null Boolean makes "is_like" required when read, and it is always written.
 */
@JsonClass(generateAdapter = true)
data class LikeReviewRequest(
    @Json(name = "is_like") val isLike: Boolean
)
