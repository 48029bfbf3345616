package viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.ReviewRatingBinding
import app.ui.list2.BindingViewHolder
import ui.review.ReviewItem

/**
 * Review row of a review-extract search result (layout_search_result_review_extract_product_item,
 * bound by ReviewRatingBinding). [viewType] is the holder's binding type; ReviewAdapter builds
 * type 1, the only one there is.
 */
class ReviewViewHolder(val viewType: Int, view: View) : BindingViewHolder<ReviewItem, ViewDataBinding>(view) {

    override fun bind(position: Int, item: ReviewItem) {
        (binding as ReviewRatingBinding?)?.apply {
            // The review is set again only when it changes, so a rebind of the same row is cheap.
            if (review != item) {
                setReview(item)
            }
            executePendingBindings()
        }
    }
}
