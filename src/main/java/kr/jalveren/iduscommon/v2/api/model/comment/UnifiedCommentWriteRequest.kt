package kr.jalveren.iduscommon.v2.api.model.comment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The property contentType is written under the JSON name "comment_type"; the adapter keys every
 * read and write on that name.
 */
@JsonClass(generateAdapter = true)
data class UnifiedCommentWriteRequest(
    @Json(name = "target_id") val targetId: String,
    @Json(name = "content") val content: String,
    @Json(name = "comment_type") val contentType: String,
    @Json(name = "mentioned_user_id_list") val mentionedUsers: List<Int>? = null,
)
