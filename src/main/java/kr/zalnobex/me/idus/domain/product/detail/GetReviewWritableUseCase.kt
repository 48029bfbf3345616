/*
 * Asks the review API whether a review can be written for a product, and hands the outcome to a
 * callback as a Resource.
 */
package kr.zalnobex.me.idus.domain.product.detail

import api2.ReviewApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import resource.Resource

class GetReviewWritableUseCase(private val api: ReviewApi) {

  fun execute(
    productUuid: String,
    callback: (Resource<ProductWritableReviewResponse>) -> Unit
  ): Disposable {
    // The request runs on the IO scheduler, and the callback is invoked on the main thread;
    // disposing the returned handle stops delivery.
    return api.checkReviewWritable(productUuid)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnError { callback(Resource.Error(it)) }
      .subscribe { item -> callback(Resource.Success(item)) }
  }

}
