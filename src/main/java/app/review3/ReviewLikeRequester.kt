/*
 * Sends a like or unlike for a review and routes the outcome to the caller's callback. The request
 * runs on the IO scheduler and is observed on the main thread. Errors pass through a
 * ResultHandler, and success goes through a CallbackAdapter wrapping a LikeReviewAction that
 * carries the review id and list position.
 */
package app.review3

import api2.ReviewApi
import app.checkout.ResultHandler
import app.result.handlers.CallbackAdapter
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.a_2
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.review.LikeReviewRequest

class ReviewLikeRequester @Inject constructor(private val reviewApi: ReviewApi) {

    fun likeReview(
        reviewId: Long,
        liked: Boolean,
        position: Int,
        compositeDisposable: CompositeDisposable,
        callback: Callback<*, *>
    ) {

        val observed = reviewApi
            .likeReview(reviewId, LikeReviewRequest(liked))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        @Suppress("UNCHECKED_CAST")
        val disposable = SingleDoOnError(observed, ResultHandler(2, callback as (app.util.Result2<*>) -> Unit))
            .subscribe(
                CallbackAdapter(
                    2, LikeReviewAction(callback, reviewId, position)
                )
            )

        // Adding to the caller's CompositeDisposable lets the caller cancel the request by
        // disposing that container.
        compositeDisposable.add(disposable)
    }
}
