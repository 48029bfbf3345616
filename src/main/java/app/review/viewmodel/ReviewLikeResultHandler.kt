/*
 * Turns a successful like result into a LikeReviewChanged bus event, carrying the review id with
 * the returned liked flag and position. A failure posts nothing.
 */
package app.review.viewmodel

import app.util.Result2
import sale.bus.EventBus
import app.event4.LikeReviewChanged
import app.review3.ReviewLikeState

class ReviewLikeResultHandler(val reviewId: Long) : (Result2<*>) -> Unit {
    override fun invoke(response: Result2<*>) {
        if (response is Result2.Success<*>) {
            EventBus.post(LikeReviewChanged(
                reviewId,
                (response.value as ReviewLikeState).liked,
                (response.value as ReviewLikeState).position
            ))
        }
    }
}
