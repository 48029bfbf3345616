/*
 * Request body for a reply, in which content is required and the mention list defaults to null.
 */
package kr.jalveren.iduscommon.v2.api.model.comment

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class UnifiedReplyWriteRequest(
    @JsonName(name = "content") val content: String,
    @JsonName(name = "mentioned_user_id_list") val mentionedUsers: List<Int>? = null,
)
