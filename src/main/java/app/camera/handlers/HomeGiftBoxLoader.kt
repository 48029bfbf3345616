/*
 * Requests home gift box data from ProductApi and delivers it to an optional callback. The request
 * runs on the io scheduler, and its result or error is observed on the Android main thread. The
 * error path and the success subscriber each wrap the same callback. The subscription is
 * registered with the caller's CompositeDisposable.
 */
package app.camera.handlers

import api2.ProductApi
import app.api.holders.CallbackAdapter
import app.checkout.CallbackAdapter as ResultCallbackAdapter
import app.feature.ResponseCallbackAdapter
import app.util.Result2 as Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import provider.factory.ResponseCallbackMapper

class HomeGiftBoxLoader(val api: ProductApi) {
    fun loadHomeGiftBox(
        apiUrl: String,
        lastId: String?,
        compositeDisposable: CompositeDisposable,
        callback: ((Result<HomeGiftBoxResponse>) -> Unit)?
    ) {
        val subscribeOn = api.getHomeGiftBox(apiUrl, lastId).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(
            observeOn,
            ResultCallbackAdapter(5, ResponseCallbackMapper(10) { result -> callback?.invoke(result as Result<HomeGiftBoxResponse>) })
        )
        val d = single.subscribe(CallbackAdapter(29, ResponseCallbackAdapter(7, callback as ((Any?) -> Unit)?)))

        // Disposing or clearing the caller's CompositeDisposable cancels the request and stops any
        // later delivery to the callback.
        compositeDisposable.add(d)
    }
}
