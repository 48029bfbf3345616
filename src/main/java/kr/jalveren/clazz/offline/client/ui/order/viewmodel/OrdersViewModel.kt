/*
 * Holds the order list screen's state. loadOrders fetches the signed-in user's orders, rewrites
 * each main image URL to a low-resolution form, and swaps the result into orderAdapter on the main
 * thread, while networkStatus and errorState follow the request. Two event-bus subscriptions
 * opened in init update single rows in place when an order is cancelled or a review changes, so
 * the list stays current without a reload. The ViewModel is also the adapter's click listener and
 * opens the detail screen. onCleared disposes the load and both bus subscriptions.
 */
package kr.jalveren.clazz.offline.client.ui.order.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kr.jalveren.clazz.offline.client.api.model.order.Order
import kr.jalveren.clazz.offline.client.ui.order.views.OrderDetailActivity
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import api.CheckoutApi
import event.OrderCancelledEvent
import session.UserSession
import image.ImageUrlBuilder
import sale.bus.EventBus as RxBus
import review.ReviewChangedEvent
import listener.ItemClickListener
import adapter.OrderAdapter
import kotlin.Pair

class OrdersViewModel(
    private val api: CheckoutApi,
    private val application: Application
) : ViewModel(), ItemClickListener {
    /**
     * Set after every successful load, and false when the server returned an empty list.
     */
    val hasItems = MutableLiveData<Boolean>()

    val networkStatus = ObservableField<NetworkStatus>()

    /**
     * Carries the load error with a false flag; it is set only on failure and never cleared here.
     */
    val errorState = ObservableField<Pair<Throwable, Boolean>>()

    val orderAdapter = OrderAdapter<Order>(
        itemBinder = OrderAdapter.ItemBinding(R.layout.item_ordered_class, 122),
        itemClickListener = this
    )

    private var loadDisposable: Disposable? = null
    /**
     * Both bus subscriptions last for the whole ViewModel and are released only in onCleared.
     */
    private val orderCancelDisposable: Disposable
    private val reviewChangedDisposable: Disposable

    init {
        orderCancelDisposable = RxBus.listen(OrderCancelledEvent::class.java)
            .subscribe {
                // Rows are matched by orderId; when no row matches, indexOfFirst gives -1 and the
                // event is ignored.
                val targetIndex =
                    orderAdapter.itemSource.items.indexOfFirst { order ->
                        order.orderId == it.orderDetail.orderInfo.orderId
                    }
                if (targetIndex >= 0) {
                    // The cached Order is changed in place, so only the three status fields change
                    // and notifyItemChanged redraws just that row.
                    orderAdapter.itemSource.items[targetIndex].run {
                        status = it.orderDetail.orderInfo.status
                        cancelStatus = it.orderDetail.orderInfo.cancelStatus
                        statusLabel = it.orderDetail.orderInfo.statusLabel
                    }
                    orderAdapter.notifyItemChanged(targetIndex)
                }
            }

        reviewChangedDisposable = RxBus.listen(ReviewChangedEvent::class.java)
            .subscribe {
                // Reviews are matched by orderNumber, not by orderId.
                val targetIndex = orderAdapter.itemSource.items.indexOfFirst { order -> order.orderNumber == it.orderNumber }
                if (targetIndex >= 0) {
                    orderAdapter.itemSource.items[targetIndex].apply {
                        // A deletion only raises reviewDeleted and keeps the old reviewId; any
                        // other change stores the new reviewId.
                        if (it.isDeleted) {
                            reviewDeleted = true
                        } else {
                            reviewId = it.reviewId
                        }
                    }
                    orderAdapter.notifyItemChanged(targetIndex)
                }
            }
    }

    @SuppressLint("CheckResult")
    fun loadOrders() {
        // Skips a new request while the previous subscription is still undisposed, so repeated
        // calls do not stack loads.
        if (null != loadDisposable && !loadDisposable!!.isDisposed) return
        val userSession = UserSession.getInstance()
        // Without user info the request is sent with -1.
        val userId = userSession.getUserInfo()?.id ?: -1

        loadDisposable = api.getOrderList(userId)
            .flatMap { items ->
                Observable.fromIterable(items.list)
                    .map { order ->
                        // TODO 소프트코딩 어떤 ImageResolution 을 쓸지 필요시 결정
                        order.eduMainImgUrl =
                            ImageUrlBuilder.build(order.eduMainImgUrl, ImageResolution.LOW)
                        // The URL is rewritten on the same Order object, which then flows into the
                        // adapter.
                        return@map order
                    }
                    .toList()
            }
            .doOnSubscribe { networkStatus.set(NetworkStatus.LOADING) }
            .doOnSuccess { networkStatus.set(NetworkStatus.SUCCESS) }
            .doOnError {
                networkStatus.set(NetworkStatus.FAILURE)
                // The subscribe error consumer is empty, so a failure is reported only through
                // these two fields.
                errorState.set(Pair(it, false))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                val itemCount = orderAdapter.itemSource.items.size
                // Old rows are removed and announced first. For example, 3 old and 5 new orders
                // give a removal of 3 rows from 0, then an insertion of 5 rows at 0.
                if (itemCount > 0) {
                    orderAdapter.itemSource.items.clear()
                    orderAdapter.notifyItemRangeRemoved(0, itemCount)
                }

                orderAdapter.itemSource.items.addAll(items)
                orderAdapter.notifyItemRangeInserted(0, orderAdapter.itemCount)

                hasItems.value = orderAdapter.itemSource.items.isNotEmpty()
            }, { })
    }

    override fun onItemClick(data: Any) {
        val orderId = (data as Order).orderId ?: return

        OrderDetailActivity.start(
            context = application,
            orderId = orderId,
            orderNumber = data.orderNumber ?: "",
            classId = data.eduId ?: 0
        )
    }

    override fun onCleared() {
        if (loadDisposable != null && !loadDisposable!!.isDisposed) loadDisposable!!.dispose()
        if (orderCancelDisposable.isDisposed.not()) orderCancelDisposable.dispose()
        if (reviewChangedDisposable.isDisposed.not()) reviewChangedDisposable.dispose()
    }
}
