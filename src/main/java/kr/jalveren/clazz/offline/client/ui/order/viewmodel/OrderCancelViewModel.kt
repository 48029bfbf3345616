/*
 * Sends a cancellation request for the order held in `order`, with the text in `reason`, and
 * reports progress through `networkStatus` and `error` for the bound view. `post()` runs at most
 * one request at a time. On success it publishes an `OrderCancelledEvent` with the returned
 * `OrderDetail`, which `OrderDetailViewModel` uses to refresh a matching order, and then asks the
 * view to finish. Any running request is disposed in `onCleared`.
 */
package kr.jalveren.clazz.offline.client.ui.order.viewmodel

import androidx.databinding.ObservableField
import api.CheckoutApi
import event.OrderCancelledEvent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents
import kr.jalveren.clazz.offline.client.api.model.order.Order
import kr.jalveren.clazz.offline.client.api.model.order.OrderDetail
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import base.BaseViewModel
import bus.EventBus
import adapter.DataBindingAdapter
import app.logging2.AppLog as Logger
import navigation.Navigation

class OrderCancelViewModel(private val api: CheckoutApi) :
    BaseViewModel() {

    val networkStatus = ObservableField<NetworkStatus>()
    val error = ObservableField<Pair<Throwable, Boolean>>()
    val reason = ObservableField<String>("")
    val order = ObservableField<Order>()

    val adapter = DataBindingAdapter<TitleAndContents>(baseAdapter = DataBindingAdapter.ItemAdapter(R.layout.item_class_policies, 132))

    /** The view events (the base's viewEvents) under the name the cancel dialog observes them by. */
    val events get() = viewEvents

    private var cancelDisposable: Disposable? = null

    fun post() {
        // While a request is still running, repeated calls return here, so only one cancellation
        // is sent at a time.
        if (cancelDisposable != null && !cancelDisposable!!.isDisposed) return
        // With no order set, the id falls back to 0, and an unset reason becomes an empty string.
        cancelDisposable = api.cancelOrder(order.get()?.orderId ?: 0, reason.get() ?: "")
            .map {
                it.data as OrderDetail
            }
            .doOnSubscribe {
                networkStatus.set(NetworkStatus.LOADING)
            }
            .doAfterSuccess {
                networkStatus.set(NetworkStatus.SUCCESS)
            }
            .doOnError {
                networkStatus.set(NetworkStatus.FAILURE)
                // The flag is false for a failed cancel, while `OrderDetailViewModel` sets true
                // for a failed load.
                error.set(it to false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The event carries the returned `OrderDetail`, and it is published before the
                // view is told to finish.
                EventBus.publish(OrderCancelledEvent(it))
                navigate(Navigation.Finish)
            }, {
                Logger.error(it)
            })
    }

    override fun onCleared() {
        cancelDisposable?.takeIf { !it.isDisposed }?.dispose()
    }
}
