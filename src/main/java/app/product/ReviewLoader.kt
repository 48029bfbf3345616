/*
 * Asks the review API whether a review can be written for a product, running on the io scheduler.
 * The callback gets the response or the error as a Result on the main thread, and the returned
 * Disposable cancels the request.
 */
package app.product

import api2.ReviewApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import app.util.Result2 as Result

class ReviewLoader(
    private val api: ReviewApi
) {
    fun loadWritableReview(
        productUuid: String,
        callback: (Result<ProductWritableReviewResponse>) -> Unit
    ): Disposable =
        api.checkReviewWritable(productUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback.invoke(Result.Failure(it))
            }
            .subscribe {
                callback.invoke(Result.Success(it))
            }
}
