/*
 * Validates a cancellation for the given product-list request through OrderApi on the io scheduler
 * and reports the outcome to the callback as a Resource.
 */
package kr.zalnobex.me.idus.domain.order.cancel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelValidationResponse
import api2.OrderApi2 as OrderApi
import resource.Resource

class ValidateOrderCancelUseCase(
    private val api: OrderApi
) {
    fun execute(
        request: OrderCancelProductListRequest,
        compositeDisposable: CompositeDisposable,
        callback: ((Resource<OrderCancelValidationResponse>) -> Unit)
    ) {
        // The subscription belongs to the caller's composite, so clearing that composite cancels
        // the validation and stops any later callback.
        compositeDisposable.add(
            api.validateOrderCancel(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { callback(Resource.Error(it)) }
                .subscribe { result -> callback(Resource.Success(result)) }
        )
    }
}
