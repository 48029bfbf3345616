package order.detail.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coupon.CouponCardViewModel
import app.coupon.orderdetail.CouponOrderDetailTracker
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.ReceiptInfo
import kr.zalnobex.me.idus.api.model.order.qualavik.QualaVikOrderDetailResponse
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import order.button.OrderButtonData
import order.button.OrderButtonItemViewModel
import order.detail.delivery.InfoRow
import qualavik.OrderQualaVikDetailItemViewModel
import qualavik.SetResultOk
import review.holder.ReviewApiHolder
import app.order.detail.LoadingFlags
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import addresslist.RecentlyViewedRepository

class OrderDetailViewModel(
    private val orderId: Long,
    private val logService: CouponOrderDetailTracker,
    private val useCase: RecentlyViewedRepository,
    private val stringProvider: OrderDetailStringProvider
) : BaseEventViewModel() {

    init {
        // The tracker is registered with this view model as soon as it is created.
        logService.observeLogs(this)
    }

    /**
     * Instances are built through this factory so that the order id and tracker are supplied at
     * creation.
     */
    interface Factory {
        fun create(orderId: Long, logService: CouponOrderDetailTracker): OrderDetailViewModel
    }

    val disposables = CompositeDisposable()

    val eventLog = LoadingFlags(1)

    /**
     * Starts as null until the first value is published.
     */
    private val _state: MutableStateFlow<OrderQualaVikDetailItemViewModel?> =
        MutableStateFlow(null)
    val state: StateFlow<OrderQualaVikDetailItemViewModel?> get() = _state

    private val messages = MutableLiveData<String>()

    /** What OrderQualaVikDetailActivity observes: one-shot actions (SetResultOk) and messages shown as toasts. */
    inner class StateHolder {
        val data: LiveData<String> get() = messages
        fun events(): LiveData<Any> = viewEvents.singleEvent
    }

    val stateHolder = StateHolder()

    /** The order API holder the screen's detail request reads (the injector's slot 15: ReviewApiHolder(OrderApi2)). */
    val repository: RecentlyViewedRepository get() = useCase

    /** The receipt of the loaded order, for the receipt button; null until the detail arrived or when it has none. */
    var receiptInfo: ReceiptInfo? = null
        private set

    /** Starts a (re)load: shows the loading state until the screen's detail request answers (onQualaVikDetailResult). */
    fun loadData() {
        eventLog.isLoading.set(true)
    }

    /** The answer of the detail request: the detail (shown) or the error (its message as a toast). */
    fun onQualaVikDetailResult(result: Any) {
        eventLog.isLoading.set(false)
        if (result is Throwable) {
            AppLog.logError(result)
            messages.value = stringProvider.getString(R.string.error_common_retry_later_msg)
            return
        }
        val detail = result as QualaVikOrderDetailResponse
        receiptInfo = detail.receiptInfo
        _state.value = OrderQualaVikDetailItemViewModel(
            couponIssueBannerData = null,
            couponCardData = CouponCardViewModel(
                detail.statusLabel.orEmpty(), detail.executeLabel.orEmpty(), detail.productImageUrl.orEmpty(),
                detail.productName.orEmpty(), detail.priceLabel.orEmpty(), detail.quantityLabel.orEmpty()
            ),
            paymentInfoRows = arrayListOf<InfoRow>(InfoRow.SpaceBetween(detail.paymentLabel.orEmpty(), detail.paymentPriceLabel.orEmpty())),
            refundInfoRows = detail.refundPriceLabel?.let {
                listOf(InfoRow.SpaceBetween(stringProvider.getString(R.string.order_refund_amount), it))
            },
            faqData = detail.faq.orEmpty(),
            buttonData = OrderButtonData(detail.buttons.orEmpty().map { row ->
                row.mapNotNull { button ->
                    val style = button.buttonStyle ?: return@mapNotNull null
                    OrderButtonItemViewModel(button.buttonType ?: OrderButtonType.NONE, button.label.orEmpty(), style, button.isEnabled ?: false, button.scheme)
                }
            })
        )
    }

    /** The coupon card opens the order's receipt, as the detail button does. */
    fun onCouponClick() {
        receiptInfo?.let { onEntityUpdated(app.order.refund.OrderRefundAction.ClickShowReceipt(it)) }
    }

    /** Refunds the time-deal order (the refund dialog's confirm): on success a toast and SetResultOk. */
    fun requestRefund() {
        eventLog.isLoading.set(true)
        disposables.add(
            (useCase.source as ReviewApiHolder).api.deleteQualaVikOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    eventLog.isLoading.set(false)
                    messages.value = stringProvider.getString(R.string.qualavik_refund_complete)
                    sendEvent(SetResultOk)
                }, { error ->
                    eventLog.isLoading.set(false)
                    AppLog.logError(error)
                    messages.value = stringProvider.getString(R.string.error_common_retry_later_msg)
                })
        )
    }

    /**
     * Disposing here ends every subscription added to disposables once the view model is cleared.
     */
    override fun cleared() {
        disposables.dispose()
    }
}
