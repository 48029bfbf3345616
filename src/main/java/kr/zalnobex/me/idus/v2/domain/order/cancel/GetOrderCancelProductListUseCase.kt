/*
 * Fetches the cancelable product list for an order and reports the outcome through one ApiResult
 * callback. The same callback goes to both an error adapter and a result adapter, so the caller
 * sees Success or Failure.
 */
package kr.zalnobex.me.idus.v2.domain.order.cancel

import api2.OrderApi2 as OrderCancelApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import result.ApiResult

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductListResponse

class GetOrderCancelProductListUseCase(private val api: OrderCancelApi) {

    fun execute(
        request: OrderCancelProductListRequest,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<OrderCancelProductListResponse>) -> Unit
    ) {
        // The request runs on the io scheduler and is observed on the Android main thread, so the
        // callback runs on the main thread.
        val response = this.api.getOrderCancelProductList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(GetOrderCancelProductListErrorCallback(callback))
            .subscribe(GetOrderCancelProductListResultCallback(callback))
        // Registering the subscription with the caller's CompositeDisposable lets the caller
        // dispose it, which stops later delivery to the callback.
        compositeDisposable.add(response)
    }
}
