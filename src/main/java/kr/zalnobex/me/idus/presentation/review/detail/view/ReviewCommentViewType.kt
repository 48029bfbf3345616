/*
 * Distinguishes two row kinds in the comment list, comments and replies, and the activity's
 * comment adapter takes items typed with it.
 */
package kr.zalnobex.me.idus.presentation.review.detail.view

enum class ReviewCommentViewType {
    COMMENT,
    COMMENT_REPLY,
}
