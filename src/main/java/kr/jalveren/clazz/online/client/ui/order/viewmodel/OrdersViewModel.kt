/*
 * Shows the user's orders as a flat list of rows. load fetches the orders, buildItems turns each
 * order into one header row followed by its item rows, and the result replaces the adapter's
 * contents on the main thread, with loading state, errors and emptiness published through
 * LiveData. Two event-bus subscriptions are made at construction and live until onCleared; they
 * patch rows already in the adapter when an order's status or a review changes. Tapping a header
 * or an item row opens the order detail screen through navigator.
 */
package kr.jalveren.clazz.online.client.ui.order.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

import kr.jalveren.clazz.online.client.api.enums.OrderItemButtonStatus
import kr.jalveren.clazz.online.client.api.model.order.AbstractOrder
import kr.jalveren.clazz.online.client.ui.order.views.OrderDetailActivity
import kr.jalveren.clazz.online.client.ui.order.views.adapter.OrderListAdapter
import kr.jalveren.clazz.online.client.ui.order.views.adapter.OrderListAdapter.ViewType
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

import apiservice.ApiService
import eventbus.EventBus
import review.ReviewChangedEvent
import orderstatus.OrderStatusChangedEvent
import listener.ItemClickListener

import orderheader.OrderHeaderItem
import kr.jalveren.clazz.online.client.api.model.order.OrderItemButton
import orderview.OrderItemRow

import kr.zalnobex.me.idus.R

class OrdersViewModel(val api: ApiService, val context: Context) : ViewModel() {
    /**
     * Must be assigned before the user taps a row, because the click listener calls it with no
     * null check.
     */
    lateinit var navigator: Navigator

    val networkStatus = MutableLiveData<NetworkStatus>()
    /**
     * Holds the current orders request so that load can tell whether one is still running.
     */
    private var loadDisposable: Disposable? = null

    /**
     * load always sends false as the second value when it reports an error.
     */
    val loadError = MutableLiveData<Pair<Throwable, Boolean>>()
    /**
     * Set only after a successful load: true when at least one row was added.
     */
    val hasOrders = MutableLiveData<Boolean>()

    val adapter = OrderListAdapter(object : ItemClickListener {
        // Only header rows and item rows carry an order id, so any other row type is ignored;
        // classId falls back to 0 when the row has none.
        override fun onItemClick(data: Any) {
            (when (data) {
            // 헤더를 누르면 해당 주문의 상세화면 표시
                is OrderHeaderItem -> data.orderId
            // 주문의 상품을 누르는 경우에도
                is OrderItemRow -> data.orderId
                else -> null
            })?.let { orderId ->
                val classId = when (data) {
                    is OrderHeaderItem -> data.classId
                    is OrderItemRow -> data.classId
                    else -> null
                } ?: 0
                // 주문 상세화면 표시
                navigator.startForResult(
                    Intent(context, OrderDetailActivity::class.java).apply {
                        // The detail screen receives the order id and class id as extras under
                        // these keys.
                        putExtra("orderId", orderId)
                        putExtra("classId", classId)
                    }
                )
            }
        }
    })

    private val orderStatusDisposable: Disposable
    private val reviewChangedDisposable: Disposable

    /**
     * Both subscriptions begin when the ViewModel is created, even before load has run.
     */
    init {
        // 1. 주문 상태 변경 이벤트 수신
        orderStatusDisposable = EventBus.listen<OrderStatusChangedEvent>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                // 먼저 해당 주문아이템의 위치를 찾는다.
                val findFirstIndex = adapter.items.indexOfFirst { vt ->
                    vt.second.let { data ->
                        when (data) {
                            is OrderHeaderItem -> data.orderId
                            is OrderItemRow -> data.orderId
                            else -> null
                        }
                    } == event.order.id
                }

                // A negative index means the changed order is not in the list, so nothing is
                // updated. Otherwise the order's rows are taken as one run from the first to the
                // last match. For example, rows 4 to 6 are replaced in order by newItems[0..2],
                // which are the header and then the item rows, and the adapter is told that 3 rows
                // starting at 4 changed.
                if (findFirstIndex >= 0) {
                    val findLastIndex = adapter.items.indexOfLast { vt ->
                        vt.second.let { data ->
                            when (data) {
                                is OrderHeaderItem -> data.orderId
                                is OrderItemRow -> data.orderId
                                else -> null
                            }
                        } == event.order.id
                    }
                    // 해당 순번의 주문아이템 표시 목록을 새로 만든다.
                    val newItems = buildItems(event.order)

                    // 기존 목록과 바뀌는 목록 대체
                    (findFirstIndex..findLastIndex).forEachIndexed { positionStart, index ->
                        adapter.items[index] = newItems[positionStart]
                    }

                    // 변경된 범위부터 itemCount 만큼 변경됨을 알림
                    adapter.notifyItemRangeChanged(findFirstIndex, findLastIndex - findFirstIndex + 1)
                }
            }

        // 2. 후기 등록/삭제 이벤트 수신
        reviewChangedDisposable = EventBus.listen<ReviewChangedEvent>().subscribe { event ->
            adapter.items.indexOfFirst { vt -> vt.second.let { data -> data is OrderItemRow && data.type == event.type } }.let { index ->
                // 해당 후기작성 가능 상품이 있다.
                if (index >= 0) {
                    (adapter.items[index].second as OrderItemRow).also { row ->
                        // 후기삭제된 경우
                        if (event.deleted) {
                            // For a deleted review, the row loses its review button and review id.
                            row.reviewButton = null
                            row.reviewId = null
                        }
                        // 후기작성된 경우
                        else {
                            // For a written review, the row gets an enabled button labelled with
                            // the show-review string and stores the new review id.
                            row.reviewButton = OrderItemButton(null, OrderItemButtonStatus.ENABLE, context.getString(R.string.online_show_review), null)
                            row.reviewId = event.reviewId
                        }

                        // Only the first item row whose type matches the event is updated and
                        // redrawn.
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    // item 구성
    fun buildItems(order: AbstractOrder): ArrayList<Pair<ViewType, Any?>> = ArrayList<Pair<ViewType, Any?>>().also { items ->
        order.items?.forEach { orderItem ->
            order.id?.also { orderId ->
                items.add(ViewType.ORDER_ITEM to OrderItemRow.Factory.create(orderId, order.lectureId, order.paymentType, orderItem, order.playId))
            }
        }

        // 주문요약 등록
        items.add(0, ViewType.ORDER to OrderHeaderItem(
                order.id, order.playId, order.type, order.statusCancel, order.lectureTitle, order.pricePayment, order.playMessage,
            null,
                order.statusCancelLabel, order.typePg, order.isLinkPlay, order.isLinkPrep, true, false
        ))
    }

    // 수강내역 목록 가져오기
    fun load() {
        // A call made while the previous subscription is still active starts no new request.
        if (loadDisposable == null || loadDisposable?.isDisposed == true) {
            loadDisposable = api.getOrders()
                    .map { response ->
                        val items = ArrayList<Pair<ViewType, Any?>>()
                        // A null order list gives an empty result, so hasOrders becomes false.
                        response.orders?.forEach { order ->
                            // 주문아이템 목록을 생성한다.
                            items.addAll(buildItems(order))
                        }
                        items
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
                    .doOnSuccess { networkStatus.value = NetworkStatus.SUCCESS }
                    .doOnError { throwable ->
                        networkStatus.value = NetworkStatus.FAILURE
                        // The error consumer passed to subscribe does nothing, so this is the only
                        // place a failure is reported.
                        loadError.value = throwable to false
                    }
                    .subscribe({
                        // 기존 목록이 있으면 초기화
                        val size = adapter.items.size
                        // Old rows are removed and announced before the new ones are inserted. For
                        // example, with 5 old rows and 8 new rows, the adapter gets a removal of 5
                        // rows at 0 and then an insertion of 8 rows at 0.
                        if (size > 0) {
                            adapter.items.clear()
                            adapter.notifyItemRangeRemoved(0, size)
                        }

                        // 목록 추가
                        adapter.items.addAll(it)
                        adapter.notifyItemRangeInserted(0, adapter.itemCount)

                        hasOrders.value = !adapter.items.isEmpty()
                    }, { })
        }
    }

    /**
     * Disposes the request and both event subscriptions, skipping any that are already disposed.
     */
    override fun onCleared() {
        // 설정한 옵저버블 중지
        loadDisposable?.takeIf { !it.isDisposed }?.dispose()

        orderStatusDisposable.takeIf { !it.isDisposed }?.dispose()
        reviewChangedDisposable.takeIf { !it.isDisposed }?.dispose()
    }
}
