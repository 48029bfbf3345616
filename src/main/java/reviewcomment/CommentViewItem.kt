package reviewcomment

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewCommentViewType

class CommentViewItem(
    val review: ReviewInfo
) : ViewTypedItem {
    /**
     * The view type is the COMMENT ordinal, so reordering ReviewCommentViewType changes it.
     */
    override fun getViewType(): Int = ReviewCommentViewType.COMMENT.ordinal
}
