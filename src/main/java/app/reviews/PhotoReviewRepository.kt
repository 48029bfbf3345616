/*
 * Fetches one page of a product's photo reviews through ReviewApi and reports the outcome to a
 * callback as a Result2.
 */
package app.reviews

import api2.ReviewApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse

class PhotoReviewRepository(val api: ReviewApi) {
    fun fetchPhotoReviews(
        productUuid: String,
        page: Int,
        size: Int,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<PhotoReviewListResponse>) -> Unit
    ): Disposable {
        // The request runs on the io scheduler and the callback runs on the Android main thread:
        // an error becomes Failure, a response becomes Success.
        val disposable = api.getPhotoReviews(productUuid, page, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> callback(Result2.Failure(error)) }
            .subscribe { result -> callback(Result2.Success(result)) }
        // Clearing the caller's CompositeDisposable cancels this request, and the returned
        // Disposable lets one request be cancelled alone.
        compositeDisposable.add(disposable)
        return disposable
    }
}
