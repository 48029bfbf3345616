/*
 * Loads the refund information for one order and reports it to a callback as a Resource.
 */
package kr.zalnobex.me.idus.domain.order.refund

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundResponse
import resource.Resource
import api2.OrderApi2 as IdusApi

class GetOrderRefundListUseCase(private val api: IdusApi) {
    fun execute(
        orderId: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<OrderRefundResponse>) -> Unit
    ) {
        // The request runs on the IO scheduler and the callbacks run on the Android main thread.
        // The subscription joins the caller's CompositeDisposable, so clearing that disposable
        // stops delivery.
        compositeDisposable.add(
            api.getOrderRefund(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { callback(Resource.Error(it)) }
                .subscribe { callback(Resource.Success(it)) }
        )
    }
}
