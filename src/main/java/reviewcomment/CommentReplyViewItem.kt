/*
 * Wraps a ReviewInfo as a review comment row of type COMMENT_REPLY.
 */
package reviewcomment

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewCommentViewType

class CommentReplyViewItem(
    val review: ReviewInfo
) : ViewTypedItem<ReviewCommentViewType> {
    override val viewType: Int get() = ReviewCommentViewType.COMMENT_REPLY.ordinal
}
