/*
 * Requests recent keywords on the io scheduler and observes them on the main thread. Errors go to
 * CallbackFunction(6, callback), successes to ResponseCallbackAdapter(2, callback).
 */
package app.callbacks2

import api2.SearchApi
import callback.Callback
import app.feature.ResponseCallbackAdapter
import io.reactivex.internal.operators.single.SingleObserveOn
import mappers.CallbackFunction

class SearchKeywordLoader(
    val searchApis: SearchApi
) {

    fun load(compositeDisposable: io.reactivex.disposables.CompositeDisposable, callback: Callback<Any?, Unit>) {
        val subscribed = searchApis.getRecentKeywords().subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observed = SingleObserveOn(subscribed, mainThread)
        val callbackFunction = CallbackFunction(6, callback)
        // ActionCallback(2, ..) / ActionCallback(21, ..): the merged Rx consumer wrappers, in their public Consumer form.
        val dispatcher = io.reactivex.functions.Consumer<Throwable> { callbackFunction.invoke(it) }
        // The error hook runs before the error continues downstream to the subscriber.
        val mapped = io.reactivex.internal.operators.single.SingleDoOnError(observed, dispatcher)
        val responseAdapter = ResponseCallbackAdapter(2, callback)
        val disposable = mapped.subscribe(io.reactivex.functions.Consumer { responseAdapter.invoke(it) })
        // Clearing compositeDisposable cancels the request and stops both callbacks.
        compositeDisposable.add(disposable)
    }

}
