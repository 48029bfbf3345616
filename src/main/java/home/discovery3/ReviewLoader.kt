package home.discovery3

import api2.DiscoveryApi
import app.feature.ProductResponseCallbackAdapter
import app.result.handlers.CallbackAdapter as ResultConsumer
import app.logging2.AppLog
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import callback.Callback

class ReviewLoader(
    val api: DiscoveryApi
) {
    /**
     * Fetches recently purchased products for mediaType and delivers them to callback through the
     * adapters.
     */
    fun load(
        mediaType: String?,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Any?, Unit>?
    ) {
        // The error consumer and the success consumer (ProductCallbackAdapter type 8 and CallbackDispatcher EVENT, moved here).
        val handler = ResultConsumer(4, { p0: Any? ->
            // The failure is logged and handed to the load callback.
            val error = p0 as Throwable
            AppLog.logError(error)
            (callback as (Any?) -> Unit).invoke(Result2.Failure<Any?>(error))
        })
        val mapper = ProductResponseCallbackAdapter(5, callback)
        // The response goes to its ProductResponseCallbackAdapter mapper.
        val subscriber = Consumer<Any?> { value -> mapper.invoke(value) }
        // Network work stays off the main thread; delivery returns to it for the callback.
        val subscription = io.reactivex.internal.operators.single.SingleDoOnError(
            api.fetchRecentlyPurchasedProducts(mediaType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            handler
        ).subscribe(subscriber)
        // Owned by compositeDisposable, which cancels it on dispose.
        compositeDisposable.add(subscription)
    }
}
