package app.home.dispatch

import api2.ProductApi
import app.callback3.ConsumerWrapper
import app.cart.usecase.CartCallbackDispatcher
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import rxcallback.SingleCallbackDispatcher
import rxwrapper.RxFunctionWrapper

/**
 * Fetches recommended products and reports the outcome through the given callback.
 */
class BaseProductFetcher(val apis: ProductApi) {

    fun fetchProducts(
        limit: Int,
        baseProductUuidList: List<String>,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Any?, Unit>
    ) {
        // The subscription is added to the caller's CompositeDisposable, so clearing it cancels
        // the request.
        compositeDisposable.add(
            io.reactivex.internal.operators.single.SingleDoOnError(
                apis.getSearchNewRecommends(
                    type = "NUMBER",
                    limit = limit,
                    baseProductUuidList
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()),
                RxFunctionWrapper(13, SingleCallbackDispatcher(3, callback))
            )
                .subscribe(
                    ConsumerWrapper(22, CartCallbackDispatcher(15, callback))
                )
        )
    }
}
