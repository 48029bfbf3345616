/*
 * Moshi reads and writes these four constants by their exact names.
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CommentEvent {
    DELETE, COMMENT, MORE_COMMENTS, MORE_REPLIES,
}
