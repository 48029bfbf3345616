package home.discovery3

import api2.DiscoveryApi
import app.callbacks.CallbackBridge
import app.observer.DispatchCallback
import app.handlers.CallbackHandler
import app.observers.CallbackConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import callback.Callback

class ProductLoader(
    val api: DiscoveryApi
) {
    /**
     * Fetches new products for type; the callback is reached through the wrapped adapters on the
     * main thread.
     */
    fun load(
        type: String?,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Any?, Unit>?,
    ) {
        val handler = DispatchCallback(8, CallbackBridge(12, callback))
        val subscriber = CallbackConsumer(CallbackHandler(6, callback), 29)
        val subscription = io.reactivex.internal.operators.single.SingleDoOnError(
            api.fetchNewProducts(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            handler
        ).subscribe(subscriber)
        // Added so the caller can cancel the request together with its other work.
        compositeDisposable.add(subscription)
    }
}
