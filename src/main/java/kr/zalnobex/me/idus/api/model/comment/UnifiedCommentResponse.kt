/*
 * Holds one comment as read from JSON, and every property is nullable, so a missing key becomes
 * null.
 */
package kr.zalnobex.me.idus.api.model.comment

import json.Json
import json.JsonClass

/**
 * Three keys differ from their property names: display_created_at fills createdSnsFormat, is_blank
 * fills isDeletedComment and mentioned_user_list fills mentionedUser.
 */
@JsonClass(generateAdapter = true)
data class UnifiedCommentResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "parent_comment_id") val parentCommentId: Int?,
    @Json(name = "emotion_count") val emotionCount: Int?,
    @Json(name = "reply_count") val replyCount: Int?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "display_created_at") val createdSnsFormat: String?,
    @Json(name = "has_emotion") val hasEmotion: Boolean?,
    @Json(name = "is_reply") val isReply: Boolean?,
    @Json(name = "is_blank") val isDeletedComment: Boolean?,
    @Json(name = "is_pinned") val isPinned: Boolean?,
    @Json(name = "writer") val writer: UnifiedCommentUser?,
    @Json(name = "mentioned_user_list") val mentionedUser: List<UnifiedCommentUser>?,
)
