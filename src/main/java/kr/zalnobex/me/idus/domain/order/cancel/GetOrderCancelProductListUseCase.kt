/*
 * Requests the cancel product list from OrderApi off the main thread and reports the result to the
 * callback as a Resource.
 */
package kr.zalnobex.me.idus.domain.order.cancel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListResponse
import api2.OrderApi2 as OrderApi
import resource.Resource

class GetOrderCancelProductListUseCase(
    private val api: OrderApi
) {
    fun execute(
        request: OrderCancelProductListRequest,
        compositeDisposable: CompositeDisposable,
        callback: ((Resource<OrderCancelProductListResponse>) -> Unit)
    ) {
        // The subscription is added to the caller's composite, so disposing or clearing that
        // composite cancels the request and no callback fires afterwards.
        compositeDisposable.add(
            api.getOrderCancelProductList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { callback(Resource.Error(it)) }
                .subscribe { result -> callback(Resource.Success(result)) }
        )
    }
}
