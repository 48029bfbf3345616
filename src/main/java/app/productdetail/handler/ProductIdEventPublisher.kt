/*
 * Turns a successful review-like result into a LikeReviewChanged event carrying the product id and
 * the returned liked flag and position. A failure publishes nothing.
 */
package app.productdetail.handler

import app.common.callback.Callback
import app.event4.LikeReviewChanged
import app.review3.ReviewLikeState
import sale.bus.EventBus
import app.util.Result2

class ProductIdEventPublisher(private val productId: Long) : Callback<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        (p1 as Result2<*>).takeIf { result -> result is Result2.Success<*> }?.let { result ->
            val likeState = (result as Result2.Success<*>).value as ReviewLikeState
            EventBus.publish(
                LikeReviewChanged(
                    productId,
                    likeState.liked,
                    likeState.position
                )
            )
        }
    }
}
