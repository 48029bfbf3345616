package app.callbacks2

import adapters.ConsumerAdapter
import api2.SearchApi
import app.collect.Callback
import app.feature.ResponseCallbackAdapter
import io.reactivex.internal.operators.single.SingleObserveOn
import lambdas.CallbackFunction

class SearchBannerLoader(
    val apis: SearchApi
) {

    /**
     * The request runs on scheduler c, the result is observed on the main thread, and the
     * subscription is tied to compositeDisposable.
     */
    fun load(compositeDisposable: io.reactivex.disposables.CompositeDisposable, callback: Callback?) {
        val subscribed = apis.recommendQuery().subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observed = SingleObserveOn(subscribed, mainThread)
        val callbackFunction = CallbackFunction(7, callback)
        val dispatcher = CallbackDispatcher(4, callbackFunction)
        val mapped = io.reactivex.internal.operators.single.SingleDoOnError(observed, dispatcher)
        val responseAdapter = ResponseCallbackAdapter(3, callback)
        // Successes reach callback through CallbackFunction 7 and errors through
        // ResponseCallbackAdapter 3.
        val disposable = mapped.subscribe(ConsumerAdapter(23, responseAdapter))
        compositeDisposable.add(disposable)
    }

}
