/*
 * Model with three nullable fields whose JSON keys are set by @Json; a key that is missing or null
 * leaves its field null.
 */
package kr.zalnobex.me.idus.api.model.comment

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnifiedDeleteCommentResponse(
    @Json(name = "deleted_root_comment_id")
    val deletedRootCommentId: Int?,
    @Json(name = "permanently_deleted")
    val permanentlyDeleted: Boolean?,
    @Json(name = "comment")
    val comment: UnifiedCommentResponse?,
)
