package kr.zalnobex.me.idus.presentation.review.write.item.rating

import reviewwrite.ReviewWriteEvent

/**
 * Stores the new rating before refreshing, so the item redraws from the value just set and the
 * parent hears of the change last.
 */
class RatingBarChangedListener(val viewModel: RatingItemViewModel) : (Float) -> Unit {

    override fun invoke(rating: Float) {
        viewModel.ratingBar.set(rating)
        viewModel.refresh()
        viewModel.parent.sendEvent(ReviewWriteEvent.RatingChanged)
    }
}
