/*
 * Moshi reads and writes these three constants by their exact names.
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CommentInfo {
    HEADER, COMMENT, REPLY
}
