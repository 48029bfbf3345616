/*
 * Loads one page of a product's photo reviews, following the same flow as the plain review list:
 * the request runs on an I/O thread and the callback runs on the main thread.
 */
package kr.zalnobex.me.idus.v2.domain.review.photo

import dp.ReviewApi
import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReviewListResponse

class GetPhotoReviewListUseCase(
    private val api: ReviewApi
) {
    /**
     * page and size go to the API unchanged. The subscription is registered in compositeDisposable
     * as well as returned, and each result or error is wrapped in ApiResult before the callback
     * sees it.
     */
    fun execute(
        productUuid: String,
        page: Int,
        size: Int,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<PhotoReviewListResponse>) -> Unit
    ): Disposable = api.getPhotoReviewList(productUuid, page, size)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { callback(ApiResult.Failure(it)) }
        .subscribe { result -> callback(ApiResult.Success(result)) }
        .also { compositeDisposable.add(it) }
}
