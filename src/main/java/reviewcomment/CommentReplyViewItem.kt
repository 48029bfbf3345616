package reviewcomment

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewCommentViewType

class CommentReplyViewItem(
    val review: ReviewInfo
) : ViewTypedItem {
    /**
     * The view type is the COMMENT_REPLY ordinal, so reordering ReviewCommentViewType changes it.
     */
    override fun getViewType(): Int = ReviewCommentViewType.COMMENT_REPLY.ordinal
}
