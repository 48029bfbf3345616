/*
 * Request body for writing a comment. The target id, content and comment type are required, and
 * the mention list defaults to null.
 */
package kr.jalveren.iduscommon.v2.api.model.comment

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class UnifiedCommentWriteRequest(
    @JsonName(name = "target_id") val targetId: String,
    @JsonName(name = "content") val content: String,
    @JsonName(name = "comment_type") val contentType: String,
    @JsonName(name = "mentioned_user_id_list") val mentionedUsers: List<Int>? = null,
)
