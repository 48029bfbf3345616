/*
 * Response to a comment delete, in which the root comment id, the permanent-deletion flag and the
 * comment may all be null.
 */
package kr.jalveren.iduscommon.v2.api.model.comment

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class UnifiedDeleteCommentResponse(
    @JsonName(name = "deleted_root_comment_id") val deletedRootCommentId: Int?,
    @JsonName(name = "permanently_deleted") val permanentlyDeleted: Boolean?,
    @JsonName(name = "comment") val comment: UnifiedCommentResponse?,
)
