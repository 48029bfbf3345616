package app.anniversary2

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging2.AppLog
import app.order.list.OrderApiHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import orderlist.OrderHeaderRow
import orderlist.OrderListItem
import orderlist.OrderListViewModel
import orderlist.OrderProductRow
import trigger.OrderListTrigger

/**
 * The order list screen's view model (OrderListActivity): pages through api/v6/me/orders by cursor, filtered by the
 * search keyword and the year chosen in the spinner, and keeps the rows (built by [listViewModel]) in [items], which
 * the screen's binding hands to its adapter. Tapping an order opens its detail ([Events.event]); a pending order opens
 * its virtual account screen ([Events.navigation]); a failed load shows a toast ([Events.easyEvent]). An order's header
 * row opens its order total ([Events.navigation]).
 */
class OrderViewModel(
    private val orderApi: OrderApiHolder,
    private val context: Context,
    private val listViewModel: OrderListViewModel
) : ViewModel() {

    /** Builds the screen's view model around the list view model the screen created first. */
    interface PresenterFactory {
        fun create(listViewModel: OrderListViewModel): OrderViewModel
    }

    class UiState {
        /** True while the search field has focus; the binding shows the dim view over the list. */
        val isSearchMode = ObservableBoolean(false)
        val isLoading = ObservableBoolean(false)
    }

    class Events {
        /** A message to show as a toast. */
        val easyEvent = MutableLiveData<String>()
        /** A screen whose OK result should reload the list (the order detail). */
        val event = MutableLiveData<Intent>()
        /** Another screen opened from the list (a pending order's virtual account). */
        val navigation = MutableLiveData<Intent>()
    }

    val uiState = UiState()
    val events = Events()

    /** Set by the screen when a child screen returned OK; the screen reloads on its next resume. */
    var needsRefresh = false

    /** The server's cursor of the next page; null for the first page. */
    var cursor: String? = null

    val items = ObservableArrayList<OrderListItem>()

    /** The year filter; null asks for every year. */
    var selectedYear: Int? = null

    val searchKeyword = MutableLiveData("")

    private var trigger: OrderListTrigger = OrderListTrigger.Source
    private var initialized = false
    private var pageShown = false
    private val disposables = CompositeDisposable()
    private var pageRequest: Disposable? = null

    /** Loads the pending orders once; they stay at the top of the list. */
    fun initialize() {
        if (initialized) return
        initialized = true
        disposables.add(
            orderApi.orderApi.getPendingOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    listViewModel.setPendingOrders(response.orders)
                    // A first page that arrived before them gets the pending rows in front; later first pages
                    // include them (OrderListViewModel.rows).
                    if (pageShown) items.addAll(0, listViewModel.rows(emptyList()))
                }, { AppLog.logError(it) })
        )
        // The frequently bought row (order list metadata), kept at the top of the list.
        disposables.add(
            orderApi.orderApi.getOrderListMetadata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val count = response.item?.frequentlyPurchased?.count ?: 0
                    if (count > 0) {
                        frequentlyRow = orderlist.FrequentlyPurchasedRow(count)
                        if (pageShown) items.add(0, frequentlyRow)
                    }
                }, { AppLog.logError(it) })
        )
    }

    private var frequentlyRow: orderlist.FrequentlyPurchasedRow? = null

    fun setTrigger(trigger: OrderListTrigger) {
        this.trigger = trigger
    }

    /** True when the server gave a cursor for another page and no page is loading. */
    fun hasNextPage(): Boolean = !cursor.isNullOrEmpty() && !uiState.isLoading.get()

    /** Runs a search with the current keyword and year, from the first page. */
    fun search() {
        uiState.isSearchMode.set(false)
        cursor = null
        setTrigger(OrderListTrigger.Search)
        load()
    }

    /**
     * Fetches a page: Source and Search replace the rows with the first page, More appends the page after [cursor].
     */
    fun load() {
        val firstPage = trigger != OrderListTrigger.More
        if (firstPage) cursor = null
        pageRequest?.dispose()
        uiState.isLoading.set(true)
        pageRequest = (
            orderApi.orderApi.getOrders(searchKeyword.value.orEmpty(), selectedYear, cursor.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val orders = response.orders.orEmpty()
                    if (firstPage) {
                        items.clear()
                        items.addAll(listViewModel.rows(orders))
                        frequentlyRow?.let { items.add(0, it) }
                        pageShown = true
                    } else {
                        items.addAll(listViewModel.pageRows(orders))
                    }
                    cursor = response.pagingCursor?.next
                    trigger = OrderListTrigger.More
                    uiState.isLoading.set(false)
                }, { error ->
                    AppLog.logError(error)
                    uiState.isLoading.set(false)
                    events.easyEvent.value = context.getString(R.string.error_common_retry_later_msg)
                })
        )
    }

    /** Opens the order of a tapped row. */
    fun openRow(row: OrderListItem) {
        if (row is orderlist.FrequentlyPurchasedRow) {
            // As the order list's OrderEvents.OpenFrequentlyPurchased (EventObserver2) starts it.
            events.navigation.value = Intent(context, kr.zalnobex.me.idus.presentation.order.frequently.view.FrequentlyPurchasedProductDetailActivity::class.java)
            return
        }
        val order = when (row) {
            is OrderHeaderRow -> row.order
            is OrderProductRow -> row.order
            else -> return
        }
        val orderNumber = order.orderNumber ?: return
        val pending = (row as? OrderHeaderRow)?.pending ?: (row as OrderProductRow).pending
        if (pending) {
            events.navigation.value = Intent(context, VirtualAccountOrderActivity::class.java)
                .putExtra("KEY_ORDER_NUMBER", orderNumber)
        } else if (row is OrderHeaderRow) {
            // An order's header row opens its order total, as the header row binding does
            // (OrderDetailBindingImpl: OrderEvents.Navigation.OpenOrderTotal, started with KEY_ORDER_NUMBER).
            events.navigation.value = Intent(context, OrderTotalActivity::class.java).putExtra("KEY_ORDER_NUMBER", orderNumber)
        } else {
            // A product row opens its own order item (OrderData's uuid), which the detail loads (v1/order/item/detail).
            events.event.value = Intent(context, OrderDetailActivity::class.java).putExtra("orderId", (row as OrderProductRow).data.orderUuid ?: orderNumber)
        }
    }

    override fun onCleared() {
        pageRequest?.dispose()
        disposables.dispose()
    }
}
