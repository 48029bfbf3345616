package kr.jalveren.iduscommon.v2.api.model.comment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Carries only content and mentions, unlike UnifiedCommentWriteRequest, which also names its
 * target and type.
 */
@JsonClass(generateAdapter = true)
data class UnifiedReplyWriteRequest(
    @Json(name = "content") val content: String,
    @Json(name = "mentioned_user_id_list") val mentionedUsers: List<Int>? = null,
)
