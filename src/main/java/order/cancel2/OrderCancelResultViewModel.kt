/*
 * Sends an order-cancel request and tracks its lifetime. requestCancel sets the network status to
 * LOADING, builds an OrderCancelRequest and runs the repository's cancelOrder call on the IO
 * scheduler, with results delivered on the Android main thread. Failures and results both go
 * through handler chains that wrap one CallbackDispatcher bound to this view model. Every
 * subscription joins a CompositeDisposable that onCleared disposes. At construction, the assisted
 * args object is bound to this view model.
 */
package order.cancel2

import androidx.camera.core.impl.f0_2
import androidx.databinding.ObservableField
import app.artist.ResultHandler
import app.callback.ProductRepository
import app.dispatch6.CallbackDispatcher
import app.gift.shop.TaggedResponseHandler
import app.zalnotra.api.DelegatingCallback
import app.lifecycle.factory.OrderCancelResultArgs
import app.order.cancelresult.ItemSpacing
import animation.ResourceProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultStringProvider
import usecase.ContentState

/**
 * logService is the only value supplied at creation through the factory; the other three
 * dependencies are injected.
 */
class OrderCancelResultViewModel @AssistedInject constructor(
    val useCase: ContentState,
    @Assisted val logService: OrderCancelResultArgs,
    val stringProvider: OrderCancelResultStringProvider,
    val itemDimension: ItemSpacing
) : BaseEventViewModel() {
    @AssistedFactory
    interface OrderCancelResultViewModelFactory {
        fun create(logService: OrderCancelResultArgs): OrderCancelResultViewModel
    }

    /**
     * requestCancel reads this holder's value as an ObservableField of NetworkStatus, so the
     * holder must contain one.
     */
    val networkStatusHolder = ResourceProvider(3)
    /**
     * Holds every request subscription so onCleared can dispose of them together.
     */
    val disposables = CompositeDisposable()

    init {
        // Hands this view model to the args object as soon as it is constructed.
        logService.bindViewModel(this)
    }

    /**
     * Disposing cancels any pending cancelOrder call so its handlers never run after clearing. Any
     * later add to the disposed composite is also disposed at once.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    fun requestCancel(
        orderNumber: String,
        cancelReason: String,
        cancelDetailReason: String,
        orderItemUuidList: List<String>
    ) {
        (networkStatusHolder.value as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        // The use case's repository must be a ProductRepository; otherwise the cast throws after
        // LOADING has already been set.
        val repository = useCase.repository as ProductRepository
        val request = OrderCancelRequest(
            orderNumber,
            cancelReason,
            cancelDetailReason,
            orderItemUuidList
        )
        // One dispatcher, bound to this view model, is shared by both the error chain and the
        // result chain below.
        val callback = CallbackDispatcher(5, this)

        // The network call is subscribed on the IO scheduler, and observeOn moves every handler
        // call onto the Android main thread.
        val scheduled = repository.api.cancelOrder(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // SingleDoOnError runs its callback when the call fails and then still passes the error on
        // downstream.
        val dispose = io.reactivex.internal.operators.single.SingleDoOnError(
            scheduled,
            DelegatingCallback(3, TaggedResponseHandler(9, callback))
        ).subscribe(f0_2(26, ResultHandler(29, callback)))
        // Adding the subscription here ties the request's lifetime to onCleared.
        disposables.add(dispose)
    }
}
