package kr.jalveren.iduscommon.v2.api.model.comment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field is nullable with no default, so any subset of keys, even an empty object, parses.
 */
@JsonClass(generateAdapter = true)
data class UnifiedDeleteCommentResponse(
    @Json(name = "deleted_root_comment_id") val deletedRootCommentId: Int?,
    @Json(name = "permanently_deleted") val permanentlyDeleted: Boolean?,
    @Json(name = "comment") val comment: UnifiedCommentResponse?,
)
