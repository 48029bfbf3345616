package app.callbacks2

import app.observer.ActionCallback
import api2.SearchApi
import callback.Callback
import app.feature.ResponseCallbackAdapter
import io.reactivex.internal.operators.single.SingleObserveOn
import mappers.CallbackFunction

class SearchKeywordLoader(
    val searchApis: SearchApi
) {

    /**
     * The subscription is added to compositeDisposable, so disposing that container cancels the
     * request and no callback runs afterwards.
     */
    fun load(compositeDisposable: io.reactivex.disposables.CompositeDisposable, callback: Callback<Any?, Unit>) {
        // The request runs on scheduler c, and observing then moves the results onto the main
        // thread before the callbacks touch them.
        val subscribed = searchApis.getRecentKeywords().subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observed = SingleObserveOn(subscribed, mainThread)
        val callbackFunction = CallbackFunction(6, callback)
        val dispatcher = ActionCallback(2, callbackFunction)
        val mapped = io.reactivex.internal.operators.single.SingleDoOnError(observed, dispatcher)
        val responseAdapter = ResponseCallbackAdapter(2, callback)
        // Both mapped success and error reach callback, through CallbackFunction 6 and
        // ResponseCallbackAdapter 2.
        val disposable = mapped.subscribe(ActionCallback(21, responseAdapter))
        compositeDisposable.add(disposable)
    }

}
