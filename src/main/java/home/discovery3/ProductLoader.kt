/*
 * Fetches new products of a given type once through DiscoveryApi. The call is subscribed on the io
 * scheduler and observed on the Android main thread. Failures pass through the DispatchCallback
 * error handler, and a response is wrapped as Result2.Success for the callback.
 */
package home.discovery3

import api2.DiscoveryApi
import app.util.Result2
import app.observer.DispatchCallback
import mappers.CallbackFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import callback.Callback

class ProductLoader(
    val api: DiscoveryApi
) {
    fun load(
        type: String?,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Any?, Unit>?,
    ) {
        // Errors are logged and reach callback as Result2.Failure (CallbackFunction 6), the answer as Result2.Success, as the sibling
        // loaders (BriveLorLoader) deliver them.
        val handler = DispatchCallback(8, CallbackFunction(6, callback as (Any?) -> Unit))
        val subscriber = io.reactivex.functions.Consumer<Any?> { (callback as (Any?) -> Unit).invoke(Result2.Success(it)) }
        val subscription = io.reactivex.internal.operators.single.SingleDoOnError(
            api.fetchNewProducts(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            handler
        ).subscribe(subscriber)
        // Adding the subscription lets the caller cancel the pending request by disposing its
        // container.
        compositeDisposable.add(subscription)
    }
}
