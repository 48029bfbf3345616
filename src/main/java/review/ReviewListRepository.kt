/*
 * Loads one page of a product's reviews through ReviewApi. The request runs on the io scheduler,
 * and the outcome reaches the callback on the Android main thread as a Result2.
 */
package review

import api2.ReviewApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse

class ReviewListRepository(val api: ReviewApi) {

    fun fetchReviewList(
        productUuid: String,
        filterOption: String?,
        orderOption: String?,
        page: Int,
        pageSize: Int,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<ReviewListResponse>) -> Unit
    ): Disposable {
        // A null filter or order option is passed straight to the API.
        val disposable = api.getProductReviews(
            productUuid,
            filterOption,
            orderOption,
            page,
            pageSize
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(Result2.Failure(it)) }
            .subscribe { response -> callback(Result2.Success(response)) }

        // The subscription is added to the caller's composite, so disposing the composite cancels
        // it. It is also returned so it can be cancelled on its own.
        compositeDisposable.add(disposable)
        return disposable
    }
}
