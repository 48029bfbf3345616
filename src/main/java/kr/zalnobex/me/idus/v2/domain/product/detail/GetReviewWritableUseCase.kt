/*
 * Checks whether a review can be written for one product by running the request on the RxJava io
 * scheduler and delivering on the Android main thread, where the callback receives a success
 * wrapping the response's item or a failure.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import remote.ReviewApi
import result.ApiResult

class GetReviewWritableUseCase(
    private val api: ReviewApi,
) {

    /**
     * The returned Disposable lets the caller cancel the request, after which the callback is not
     * invoked.
     */
    fun execute(
        productUuid: String,
        callback: (ApiResult<ProductWritableReviewResponse>) -> Unit,
    ): Disposable {
        return api.getWritableReview(productUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe { response ->
                callback(ApiResult.Success(response.item))
            }
    }
}
