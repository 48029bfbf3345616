package home.discovery3

import api2.DiscoveryApi
import app.activity.callback.CallbackDispatcher
import app.productdetail.handler.ProductCallbackAdapter
import app.feature.ProductResponseCallbackAdapter
import app.result.handlers.CallbackAdapter as ResultConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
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
        val handler = ResultConsumer(4, ProductCallbackAdapter(type = 8, target = callback))
        val subscriber = CallbackDispatcher(28, ProductResponseCallbackAdapter(5, callback))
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
