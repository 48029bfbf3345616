package order.detail.viewmodel2

import app.coupon.orderdetail.CouponOrderDetailTracker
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
    private val _state: MutableStateFlow<LoadingFlags?> =
        MutableStateFlow(null)
    val state: StateFlow<LoadingFlags?> get() = _state

    /**
     * Disposing here ends every subscription added to disposables once the view model is cleared.
     */
    override fun cleared() {
        disposables.dispose()
    }
}
