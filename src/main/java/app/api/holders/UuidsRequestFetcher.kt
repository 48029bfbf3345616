package app.api.holders

import api2.CartApi
import callbacks.SubscribeCallbackAdapter
import invokers.CallbackInvoker
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.base.UuidsRequest
import lambdas.CallbackLambda
import app.util.Result2
import app.product.RxCallbackAdapter

class UuidsRequestFetcher(val api: CartApi) {
    fun fetchByUuids(request: UuidsRequest, callback: (Result2<Unit>) -> Unit) {
        // Despite the method name, this request deletes cart products for the given uuids.
        val subscribeOn = api.deleteCartProducts(request).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        // Results are delivered on the Android main thread, so the callback may touch views.
        val observeOn = SingleObserveOn(subscribeOn, mainScheduler)
        val invoker = CallbackInvoker(9, callback)
        val rxAdapter = RxCallbackAdapter(14, invoker)
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, rxAdapter)
        val lambda = CallbackLambda(5, callback)
        // The subscription is not returned, so the caller cannot cancel this request.
        single.subscribe(SubscribeCallbackAdapter(13, lambda))
    }
}
