/*
 * Loads one order's detail for display, keeps it in `detail` and fills `adapter` with its notices,
 * reporting progress through `loadingStatus` and `error`. `load()` fetches by `id`, runs at most
 * one request at a time, and rewrites the main image to a low-resolution URL before storing the
 * result. Two event-bus subscriptions are made at construction and keep the shown detail current.
 * A cancelled order with the same order number replaces it, and a review change for it marks the
 * review deleted or records the new review id in place. All three subscriptions are disposed in
 * `onCleared`.
 */
package kr.jalveren.clazz.offline.client.ui.order.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import api.CheckoutApi
import event.OrderCancelledEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents
import kr.jalveren.clazz.offline.client.api.model.order.OrderDetail
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import image.ImageUrlBuilder
import bus.EventBus
import review.ReviewChangedEvent
import adapter.DataBindingAdapter
import delegate.IdDelegate

class OrderDetailViewModel(
    private val api: CheckoutApi,
    application: Application
) :
    ViewModel() {

    var id: Int by IdDelegate()

    var title: String = ""
    var orderId: Int = -1
    var position: Int = 0
    val loadingStatus = ObservableField<NetworkStatus>()
    val error = ObservableField<Pair<Throwable, Boolean>>()
    val detail = ObservableField<OrderDetail>()

    val adapter = DataBindingAdapter<TitleAndContents>(baseAdapter = DataBindingAdapter.ItemAdapter(R.layout.item_class_policies, 132))

    private var loadDisposable: Disposable? = null
    /**
     * Subscribed at construction and kept until onCleared; only a cancellation of the shown
     * order replaces the shown detail.
     */
    private val orderCancelDisposable: Disposable =
        EventBus.listen(OrderCancelledEvent::class.java).subscribe {
            // A null shown number means no detail is loaded yet, so a cancel event arriving before
            // the first load finishes is ignored.
            val shownNumber = detail.get()?.orderInfo?.orderNumber
            if (shownNumber == null || shownNumber != it.orderDetail?.orderInfo?.orderNumber) return@subscribe
            detail.set(it.orderDetail)
            // `ObservableField.set` notifies only when the value differs, so `notifyChange` forces
            // a rebind even if an equal object was set.
            detail.notifyChange()
        }

    private val reviewChangedDisposable: Disposable = EventBus.listen(ReviewChangedEvent::class.java).subscribe { e ->
        detail.get()?.orderInfo?.let { order ->
            if (order.orderNumber == e.orderNumber) {
                if (e.isDeleted) {
                    order.reviewDeleted = true
                } else {
                    order.reviewId = e.reviewId
                }
                // The review fields were changed on the shown object itself, which no `set` call
                // reports, so observers are notified explicitly.
                detail.notifyChange()
            }
        }
    }

    fun load() {
        // While a load is still running, further calls return here, so only one request is active.
        if (loadDisposable != null && !loadDisposable!!.isDisposed) return
        // The image URL is rewritten on the received object before it reaches `detail`, so
        // bindings only ever see the low-resolution URL.
        loadDisposable = api.getOrderDetail(id)
            .map {
                (it.data as OrderDetail).also { d ->
                    d.orderInfo.eduMainImgUrl =
                        ImageUrlBuilder.build(
                            d.orderInfo.eduMainImgUrl,
                            ImageResolution.LOW
                        )
                }
            }
            .doOnSubscribe {
                loadingStatus.set(NetworkStatus.LOADING)
            }
            .doOnSuccess {
                loadingStatus.set(NetworkStatus.SUCCESS)
            }
            .doOnError {
                loadingStatus.set(NetworkStatus.FAILURE)
                error.set(it to true)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                detail.set(it)
                // When `noticeInfo` is null or empty, the list stays empty after this clear.
                adapter.itemSource.items.clear()
                if (!it.noticeInfo.isNullOrEmpty()) {
                    // Items are replaced, so a repeated load shows each notice once.
                    adapter.itemSource.items.addAll(it.noticeInfo)
                }
            }, {
                // just ignore, error is already set in doOnError
            })
    }

    /**
     * Disposes the load request and both bus subscriptions, so none of their callbacks touch this
     * model after it is cleared.
     */
    override fun onCleared() {
        loadDisposable?.takeIf { !it.isDisposed }?.dispose()
        orderCancelDisposable.takeIf { !it.isDisposed }?.dispose()
        reviewChangedDisposable.takeIf { !it.isDisposed }?.dispose()
    }
}
