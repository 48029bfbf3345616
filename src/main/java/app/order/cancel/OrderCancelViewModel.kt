/*
 * Requests the products of an order that can be cancelled. requestCancel sets the state's status
 * to LOADING, calls the repository's service on the io scheduler and delivers the result on the
 * main thread. The success value and the error both go to one CancelListCallback. The subscription
 * is held in a CompositeDisposable that onCleared disposes.
 */
package app.order.cancel

import app.order.action.ItemActionHandler
import app.order.callback.CancelListCallback
import app.order.check.ItemCheckHandler
import app.order.dimension.ItemDimensionProvider
import kr.zalnobex.me.idus.v2.domain.order.OrderCancelUseCase
import app.photoreview.ReviewTextProvider
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import order.cancel.OrderCancelRequestViewModel

class OrderCancelViewModel(
    private val useCase: OrderCancelUseCase,
    private val logService: OrderCancelRequestViewModel,
    private val stringProvider: ReviewTextProvider,
    private val itemDimension: ItemDimensionProvider
) : BaseEventViewModel() {

    val state = OrderCancelState()
    private val compositeDisposable = CompositeDisposable()
    val itemActionHandler = ItemActionHandler(20, this)
    val itemCheckHandler = ItemCheckHandler(1, this)

    init {
        // The logging helper is attached once, at construction.
        logService.attach(this)
    }

    override fun onCleared() {
        // Disposing cancels any request still in flight, so its callback does not run after the
        // view model is cleared.
        compositeDisposable.dispose()
    }

    fun requestCancel(orderNumber: String, orderItemUuidList: List<String>) {
        // Status becomes LOADING synchronously, before the request is subscribed.
        state.status.set(NetworkStatus.LOADING)
        val repository = useCase.repository
        val request = OrderCancelProductListRequest(orderNumber, orderItemUuidList)
        val callback = CancelListCallback(18, this)
        val observed = repository.service.getCancelProductList(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The same callback runs from the error hook with the Throwable and from subscribe with
        // the result.
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(observed) { callback(it) }
            .subscribe { callback(it) }
        // Kept so that onCleared can dispose it.
        compositeDisposable.add(disposable)
    }

    interface OrderCancelFactory {
        fun create(logService: OrderCancelRequestViewModel): OrderCancelViewModel
    }
}
