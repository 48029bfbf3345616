/*
 * Fetches the chatbot status on an io thread, delivers it on the Android main thread, and hands
 * one caller-supplied callback to both the mapping step and the subscriber.
 */
package app.api2

import api2.ChatbotApi
import app.observer.CallbackAdapter
import app.callbacks2.ResultMapper
import app.feature.ResponseCallbackAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.a_2
import io.reactivex.schedulers.Schedulers
import mappers.CallbackFunction

class ApiSubscriber(val apis: ChatbotApi) {

    fun subscribe2(compositeDisposable: CompositeDisposable, callback: (Any?) -> Unit) {
        val observed = apis.fetchChatbotStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The result is mapped before subscription; callback is passed on unchanged.
        val single = a_2(observed, ResultMapper(26, CallbackFunction(9, callback)))
        val disposable = single.subscribe(
            CallbackAdapter(19, ResponseCallbackAdapter(6, callback))
        )
        // The caller's CompositeDisposable owns the subscription, so clearing or disposing that
        // container cancels the request; nothing here disposes it.
        compositeDisposable.add(disposable)
    }
}
