package qg

import androidx.lifecycle.Observer
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractWritingReviewViewModel
import pt.ReviewUiModel

/**
 * Observer of a review form's reviewData (kind 1, the only kind the form creates): when the review being edited
 * arrives, its images become the form's image slots.
 */
class ReviewObserver(
    private val kind: Int,
    private val viewModel: AbstractWritingReviewViewModel
) : Observer<ReviewUiModel> {
    override fun onChanged(value: ReviewUiModel) {
        if (kind == 1) {
            viewModel.resetItems(value.items?.let { ArrayList(it) })
        }
    }
}
