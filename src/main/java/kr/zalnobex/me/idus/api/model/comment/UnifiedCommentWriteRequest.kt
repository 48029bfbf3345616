/*
 * Request body for posting a comment; comment_type fills contentType, and mentionedUsers is null
 * when it is not given.
 */
package kr.zalnobex.me.idus.api.model.comment

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UnifiedCommentWriteRequest(
    @Json(name = "target_id") val targetId: String,
    @Json(name = "content") val content: String,
    @Json(name = "comment_type") val contentType: String,
    @Json(name = "mentioned_user_id_list") val mentionedUsers: List<Int>? = null,
)
