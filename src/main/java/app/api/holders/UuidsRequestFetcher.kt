/*
 * Sends a cart-product deletion for the UUIDs in the request and reports the outcome to the
 * callback as a Result2 on the Android main thread.
 */
package app.api.holders

import api2.CartApi
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.base.UuidsRequest
import app.util.Result2

class UuidsRequestFetcher(val api: CartApi) {
    fun fetchByUuids(request: UuidsRequest, callback: (Result2<Unit>) -> Unit) {
        val subscribeOn = api.deleteCartProducts(request).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observeOn = SingleObserveOn(subscribeOn, mainScheduler)
        // An error is passed to the callback as Failure through the doOnError hook.
        val rxAdapter = Consumer<Throwable> { error -> callback(Result2.Failure(error)) }
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, rxAdapter)
        // Success ignores the response body and always reports Success(Unit).
        val lambda = { _: Any? -> callback(Result2.Success(Unit)) }
        // The Disposable that subscribe returns is not kept.
        single.subscribe(Consumer(lambda))
    }
}
