/*
 * Submits a refund request for an order and reports the outcome to a callback as a Resource.
 */
package kr.zalnobex.me.idus.domain.order.refund

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundRequest
import resource.Resource
import api2.OrderApi2 as IdusApi

class OrderRefundUseCase(private val api: IdusApi) {
    fun execute(
        orderRefundRequest: OrderRefundRequest,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<Unit>) -> Unit
    ) {
        // The response value is ignored, so success is reported as Resource.Success(Unit).
        // Failures reach the callback through doOnError as Resource.Error, and both cases arrive
        // on the main thread.
        compositeDisposable.add(
            api.requestOrderRefund(orderRefundRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { callback(Resource.Error(it)) }
                .subscribe { callback(Resource.Success(Unit)) }
        )
    }
}
