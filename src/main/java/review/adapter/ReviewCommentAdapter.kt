/*
 * Builds review comment rows, choosing a comment or a reply holder from the item's view type.
 */
package review.adapter

import android.view.ViewGroup
import app.ui.list2.ViewTypedItem
import app.ui.list2.BindingViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewCommentViewType
import reviewcomment.CommentReplyViewHolder as ReviewCommentReplyViewHolder
import reviewcomment.CommentViewHolder as ReviewCommentViewHolder

class ReviewCommentAdapter : SortedListAdapter<ReviewCommentViewType, ViewTypedItem<ReviewCommentViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any, *> {
        // The viewType int is used as an index into the enum's values, so it has to be a valid
        // ordinal or the lookup throws.
        val type = ReviewCommentViewType.values()[viewType]
        // The when is exhaustive, so adding an enum value without a branch here fails to compile.
        return when (type) {
            ReviewCommentViewType.COMMENT -> {
                ReviewCommentViewHolder(parent.inflateView(R.layout.item_product_review_comment))
            }
            ReviewCommentViewType.COMMENT_REPLY -> {
                ReviewCommentReplyViewHolder(parent.inflateView(R.layout.item_product_review_comment_reply))
            }
        }
    }

}
