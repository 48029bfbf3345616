/*
 * Fetches one page of a product's reviews in the requested sort on an I/O thread, and hands the
 * outcome to the callback on the Android main thread.
 */
package kr.zalnobex.me.idus.v2.domain.review.list

import api2.ReviewApi
import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse

class GetReviewListUseCase(
    private val api: ReviewApi
) {
    /**
     * The subscription is returned and also added to compositeDisposable, so clearing that
     * composite cancels the request. Errors reach the callback as ApiResult.Failure through
     * doOnError, and results as ApiResult.Success.
     */
    fun execute(
        productUuid: String,
        sort: String?,
        page: Int,
        size: Int,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<ReviewListResponse>) -> Unit
    // The product review list endpoint, sort as its order_filter, no review type.
    ): Disposable = api.getProductReviews(productUuid, sort, null, page, size)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { callback(ApiResult.Failure(it)) }
        .subscribe { result -> callback(ApiResult.Success(result)) }
        .also { compositeDisposable.add(it) }
}
