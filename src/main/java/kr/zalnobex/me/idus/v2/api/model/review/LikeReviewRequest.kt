/*
 * Request body with a single required Boolean sent under the key is_like.
 */
package kr.zalnobex.me.idus.v2.api.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeReviewRequest(
    @Json(name = "is_like")
    val isLike: Boolean
)
