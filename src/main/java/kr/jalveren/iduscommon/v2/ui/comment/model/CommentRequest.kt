/*
 * Payload that CommentRequestJsonAdapter maps to snake_case JSON keys. objectId, isSecret and
 * content must always be given, and the other fields default to null.
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentRequest(
    @Json(name = "type") val type: CommentPosition? = null,
    @Json(name = "object_id") val objectId: Int,
    @Json(name = "parent_id") val parentId: Int? = null,
    @Json(name = "mention_id") val mentionId: Int? = null,
    @Json(name = "is_secret") val isSecret: Boolean,
    @Json(name = "content") val content: String,
    @Json(name = "image_url") val imageUrl: String? = null
)
