/*
 * Fetches one page of bundle discount products through ProductApi, requesting
 * DEFAULT_PRODUCT_COUNT items starting at offset. The call runs on the IO scheduler, and its
 * result is delivered on the main thread as Result2.
 */
package bundle.discount

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.BundleDiscountResponse
import app.util.Result2

class BundleDiscountRepository(private val apis: ProductApi) {

    fun fetchBundleDiscount(
        bundleId: Long,
        offset: Int,
        eventProductIds: List<Long>,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<BundleDiscountResponse>) -> Unit
    ): Disposable {
        // The Disposable is both added to the caller's CompositeDisposable and returned. Clearing
        // the composite or disposing the returned handle cancels the request and stops the
        // callback.
        val disposable = apis.getBundleDiscountItems(
            bundleId,
            offset,
            DEFAULT_PRODUCT_COUNT,
            eventProductIds
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // Failures reach the callback as Result2.Failure from doOnError, on the main
                // thread because this comes after observeOn.
                callback(
                    Result2.Failure(
                        it
                    )
                )
            }
            .subscribe { result -> callback(Result2.Success(result)) }
        compositeDisposable.add(disposable)
        return disposable
    }

    companion object {
        /**
         * The page size sent with every request; offset is chosen by the caller.
         */
        const val DEFAULT_PRODUCT_COUNT = 20
    }

}
