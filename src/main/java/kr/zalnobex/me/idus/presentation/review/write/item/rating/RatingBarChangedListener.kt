/*
 * Works as a function on a new rating: stores it in the rating item model, updates its label text,
 * then sends RatingChanged.
 */
package kr.zalnobex.me.idus.presentation.review.write.item.rating

import kr.zalnobex.me.idus.v2.presentation.review.write.item.rating.RatingItemViewModel
import reviewwrite.ReviewWriteAction

class RatingBarChangedListener(val viewModel: RatingItemViewModel) : (Float) -> Unit {

    override fun invoke(rating: Float) {
        viewModel.rating.set(rating)
        viewModel.updateRatingText()
        viewModel.eventNotifier.sendAction(ReviewWriteAction.RatingChanged)
    }
}
