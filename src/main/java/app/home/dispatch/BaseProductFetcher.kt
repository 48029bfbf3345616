/*
 * Fetches one page of new recommendations for the given base product UUIDs and passes a Result2 to
 * the callback. The result is Empty if the response has no items, Success with the whole response
 * otherwise, and Failure with the error.
 */
package app.home.dispatch

import api2.ProductApi
import app.util.Result2
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BaseProductFetcher(val apis: ProductApi) {

    fun fetchProducts(
        page: Int,
        baseProductUuidList: List<String>,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Any?, Unit>
    ) {
        // The caller's CompositeDisposable owns the subscription, so clearing it cancels the
        // request; the request runs on io and the callback fires on the main thread.
        compositeDisposable.add(
            apis.getSearchNewRecommends(
                    method = "NUMBER",
                    page = page,
                    baseProductUuidList
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                .subscribe(
                    { response -> callback(if (response.items.isNullOrEmpty()) Result2.Empty<Any>() else Result2.Success(response)) },
                    { callback(Result2.Failure<Any>(it)) }
                )
        )
    }
}
