package kr.zalnobex.me.idus.v2.domain.order.detail

import app.network.api.IdusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import order.OrderDetailResult
import result.ApiResult

/**
 * Loads the order [orderUuid] together with the user's first review of it. Runs on the I/O
 * scheduler and calls back on the main thread; the request is added to [disposables]. An order
 * response without its item fails the request.
 */
class GetOrderDetailUseCase @Inject constructor(val api: IdusApi) {

    fun execute(
        orderUuid: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<OrderDetailResult>) -> Unit
    ) {
        disposables.add(
            api.getOrderItemDetail(orderUuid)
                .firstOrError()
                .map(GetOrderDetailUseCaseExecute1)
                .flatMap(GetOrderDetailUseCaseExecute2(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetOrderDetailUseCaseExecute4(callback)::invoke, GetOrderDetailUseCaseExecute3(callback)::invoke)
        )
    }
}
