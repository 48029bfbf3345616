package app.order.list

import api2.OrderApi2
import callback.Callback
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.cancel.UpdateOrderAddressRequest

class OrderAddressUpdater(
    val api: OrderApi2
) {
    /**
     * A null callback is passed through unchanged to the error mapper and the completion.
     */
    fun updateOrderAddress(
        orderNumber: String,
        request: UpdateOrderAddressRequest,
        compositeDisposable: CompositeDisposable,
        callback: Callback<in Result2<Unit>, Unit>?
    ) {
        // The request runs on Schedulers.io() and completion is observed on the main thread, so the
        // callback may touch the UI.
        val disposable =
            CompletableObserveOn(
                api
                    .updateOrderAddress(orderNumber, request)
                    .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread()
            )
                .doOnError(ResponseMapper(1) { callback?.invoke(it as Result2<Unit>) }::invoke) // CallbackAdapter kind 1 only passed the error on to this mapper
                .subscribe { callback?.invoke(Result2.Success(Unit)) }
        // Adding to the caller's disposable lets it cancel the request with its own lifecycle.
        compositeDisposable.add(disposable)
    }
}
