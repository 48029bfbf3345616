package kr.zalnobex.me.idus.v2.domain.order

import app.network.api.IdusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import result.ApiResult

/**
 * Cancels the virtual account order [orderId]. Runs on the I/O scheduler and calls back on the
 * main thread; the request is added to [disposables]. As in VirtualAccountOrderCancelResultCallback,
 * only the exact state "success" counts as a success.
 */
class OrderCancelUseCase @Inject constructor(private val api: IdusApi) {

    fun execute(orderId: String, disposables: CompositeDisposable, callback: (ApiResult<Unit>) -> Unit) {
        disposables.add(
            api.cancelVirtualAccountOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> callback(if (data.state == "success") ApiResult.Success(Unit) else ApiResult.Failure(Throwable())) },
                    VirtualAccountOrderCancelErrorCallback(callback)::invoke
                )
        )
    }
}
