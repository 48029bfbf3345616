/*
 * Two view-type constants, COMMENT and COMMENT_REPLY, with no extra data.
 */
package kr.zalnobex.me.idus.v2.presentation.review.detail.view

internal enum class ReviewCommentViewType () {
    COMMENT,
    COMMENT_REPLY
}
