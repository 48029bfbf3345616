package kr.zalnobex.me.idus.v2.api.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable with no default, so missing keys and JSON nulls both become null.
 */
@JsonClass(generateAdapter = true)
data class LikeReviewResponse(
    @Json(name = "is_like")
    val isLike: Boolean?,
    @Json(name = "like_count")
    val likeCount: Int?
)
