/*
 * Drives an order detail screen by loading one order, either fetched by id or handed in, and
 * publishing it through LiveData as an order summary and a list of ordered items. The summary
 * becomes the single header of a header-aware list adapter, and the items become its rows. Loads
 * are held back until detachSignal completes. Bus subscriptions made in init reload the order when
 * its status changes, when a review for the shown class changes, or when playback progress for
 * that class is reported. onCleared disposes the load and all three bus subscriptions.
 */
package kr.jalveren.clazz.online.client.ui.order.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import busevent.OrderStatusChangedEvent
import busevent.PlayingProgressEvent
import delegate.NotNullDelegate
import app.action.ActionEvent
import event.Event
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.CompletableSubject
import kr.jalveren.clazz.online.client.api.model.order.OrderDetail
import kr.jalveren.clazz.online.client.ui.common.adapters.ListAdapterWithHeader
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import model.OrderSummary
import model.OrderedClassItem
import provider.HomeDataProvider
import review.ReviewChangedEvent
import sale.bus.EventBus as RxBus
import kotlin.Pair
import kotlin.Triple

/**
 * 주문 상세 뷰 모델.
 */
class OrderDetailViewModel(
    private val api: HomeDataProvider
) : ViewModel() {
    /**
     * Both loadOrder() without an argument and the playing-progress refetch read id, so it must be
     * assigned before either runs.
     */
    private val idDelegate = NotNullDelegate<Int>()
    var id: Int by idDelegate
    var position = 0
    /**
     * Non-null and not yet disposed while a load is pending. RxJava marks it disposed once the
     * Single succeeds or fails, so the next loadOrder() call goes through.
     */
    private var loadDisposable: Disposable? = null
    private val orderStatusDisposable: Disposable
    private val reviewDisposable: Disposable
    private val playingProgressDisposable: Disposable

    val networkStatus = MutableLiveData<NetworkStatus>()
    /**
     * loadOrder() posts every failure paired with true.
     */
    val error = MutableLiveData<Pair<Throwable?, Boolean>>()
    val orderDetail = MutableLiveData<OrderDetail>()
    val orderSummary = MutableLiveData<OrderSummary>()
    val orderItems = MutableLiveData<ArrayList<OrderedClassItem>?>()
    /**
     * The header list starts empty, and loadOrder() keeps exactly one entry in it: the current
     * summary.
     */
    val adapter: ListAdapterWithHeader<OrderedClassItem> = ListAdapterWithHeader(
        ListAdapterWithHeader.Headers(
            ArrayList(2)
        ),
        ListAdapterWithHeader.ItemBinding(
            R.layout.online_class_item_ordered_class_item,
            92,
            null
        ),
        ItemDiffCallback()
    )
    val cancelRequest = MutableLiveData<Event>()
    val refundRequest = MutableLiveData<Event>()
    val statusText = MutableLiveData<String>()
    val navigation = MutableLiveData<Event>()
    val primaryAction = MutableLiveData<ActionEvent>()
    val secondaryAction = MutableLiveData<ActionEvent>()
    val tertiaryAction = MutableLiveData<ActionEvent>()
    val leftAction = MutableLiveData<ActionEvent>()
    val rightAction = MutableLiveData<ActionEvent>()
    val bottomAction = MutableLiveData<ActionEvent>()
    val infoText = MutableLiveData<String>()
    val noticeAction = MutableLiveData<ActionEvent>()
    val helpAction = MutableLiveData<ActionEvent>()
    val extraAction = MutableLiveData<ActionEvent>()
    val footerAction = MutableLiveData<ActionEvent>()
    val footerSecondaryAction = MutableLiveData<ActionEvent>()
    val loading = MutableLiveData<Boolean>()
    /**
     * A CompletableSubject stays completed, so once it fires, every later load passes the gate at
     * once.
     */
    val detachSignal: CompletableSubject = CompletableSubject.create()

    init {
        // Reuses the order carried by the event without a network call. Events whose order is not
        // an OrderDetail are ignored, and so is any event that arrives while a load is pending.
        orderStatusDisposable = RxBus.listen(OrderStatusChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { statusChanged ->
                (statusChanged.order as? OrderDetail)?.let { this.loadOrder(it) }
            }

        // Nothing matches before the first order has loaded, because orderDetail is still null
        // then.
        reviewDisposable = RxBus.listen(ReviewChangedEvent::class.java)
            .subscribe { event ->
                if (orderDetail.value?.classId == event.classId) {
                    loadOrder()
                }
            }

        // Fetch failures are turned into empty completions, so one error does not end the stream.
        // Each fetched order is republished as an OrderStatusChangedEvent, which the first
        // subscription picks up and passes to loadOrder().
        playingProgressDisposable = RxBus.listen(PlayingProgressEvent::class.java)
            .filter {
                val classId = orderDetail.value?.classId
                classId != null && it.classId == classId
            }
            .flatMapMaybe { api.getOrderDetail(id).map { it.data as OrderDetail }.toMaybe().onErrorComplete() }
            .subscribe(
                { orderDetail ->
                    RxBus.publisher.onNext(OrderStatusChangedEvent(orderDetail))
                },
                {}
            )
    }

    /**
     * With null, fetches the order by id; otherwise uses the given order as is. A call made while
     * a previous load is pending returns without doing anything.
     */
    fun loadOrder(orderDetail: OrderDetail? = null) {
        if (loadDisposable?.isDisposed == false) {
            return
        }

        // Emits the order only once detachSignal has completed
        loadDisposable = (if(orderDetail == null) api.getOrderDetail(id).map{it.data as OrderDetail} else Single.just(orderDetail))
            .zipWith(detachSignal.toSingleDefault(0))
            .map { it.first }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { networkStatus.value = NetworkStatus.LOADING }
            .doOnSuccess { networkStatus.value = NetworkStatus.SUCCESS }
            .doOnError {
                // The subscribe error consumer is empty, so these two LiveData are the only place
                // a failure shows.
                networkStatus.value = NetworkStatus.FAILURE
                error.value = it to true
            }
            .subscribe({
                // Clearing first stops repeated loads from stacking one summary header per load.
                if(adapter.headers!!.list.size > 0)
                    adapter.headers!!.list.clear()
                // A null item list yields an empty list, not null. For an order with 3 items, this
                // gives 3 entries that share orderId, classId and payment id. orderId must be
                // non-null whenever there are items.
                val orderItems: ArrayList<OrderedClassItem>? = arrayListOf<OrderedClassItem>().apply {
                    it.orderItems?.forEach { item ->
                        add(
                            OrderedClassItem.from(
                                it.orderId!!,
                                it.classId,
                                it.payment?.id,
                                item,
                                null
                            )
                        )
                    }
                }
                // The second-to-last flag is always false here; the last one is true exactly when
                // classId is present.
                this@OrderDetailViewModel.orderSummary.value = OrderSummary(
                    it.orderId,
                    it.quantity,
                    it.purchaseOption,
                    it.cancelStatus,
                    it.orderedAt,
                    it.amount,
                    it.orderStatus,
                    it.classId,
                    it.imageUrl,
                    it.className,
                    it.isReviewable,
                    it.isRefundable,
                    false,
                    it.classId != null
                )
                this@OrderDetailViewModel.orderItems.value = orderItems
                // Added after orderSummary is set, so the non-null assertion holds.
                adapter.headers!!.list.add(Triple(R.layout.online_class_item_ordered_class, 122, this@OrderDetailViewModel.orderSummary.value!!))
                orderItems?.let { it1 -> adapter.differ.submitList(it1, null) }
                // With selectFirstItem on, an order with zero items selects nothing.
                if(adapter.selectFirstItem && !orderItems.isNullOrEmpty())
                    adapter.selectedItem.set(orderItems[0])
                // Set last, so its observers see the summary and items already updated; the review
                // and progress filters also compare against this value.
                this@OrderDetailViewModel.orderDetail.value = it
            }, {})
    }

    override fun onCleared() {
        loadDisposable?.apply { if (!isDisposed) dispose() }
        orderStatusDisposable.apply { if (!isDisposed) dispose() }
        reviewDisposable.apply { if (!isDisposed) dispose() }
        playingProgressDisposable.apply { if (!isDisposed) dispose() }
    }

    /**
     * Rows match by itemId, and contents compare by equality, so a changed field rebinds the same
     * row instead of replacing it.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<OrderedClassItem>() {
        override fun areItemsTheSame(
            oldItem: OrderedClassItem,
            newItem: OrderedClassItem
        ): Boolean {
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(
            oldItem: OrderedClassItem,
            newItem: OrderedClassItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
