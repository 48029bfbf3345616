/*
 * Values for CommentRequest.type, which Moshi writes as the constant's name, such as "EDU_REVIEW".
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CommentPosition {
    LECTURE, PLAY, LECTURE_REVIEW, EDU, EDU_REVIEW, ARTIST_HOME_PROFILE
}
