/*
 * Request body in which content is required and the mention list defaults to null, so JSON input
 * may leave out mentioned_user_id_list.
 */
package kr.zalnobex.me.idus.api.model.comment

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnifiedReplyWriteRequest(
    @Json(name = "content")
    val content: String,
    @Json(name = "mentioned_user_id_list")
    val mentionedUsers: List<Int>? = null,
)
