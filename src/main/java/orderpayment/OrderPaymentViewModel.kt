package orderpayment

import app.event3.BaseEventViewModel
import app.order.list.OrderApiWrapper
import com.google.android.gms.internal.ads.xq0_2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider

class OrderPaymentViewModel(
    val orderPaymentDetailUseCase: OrderApiWrapper,
    val orderId: String?,
    val stringProvider: OrderTotalStringProvider
) : BaseEventViewModel() {

    val buffer = xq0_2(8)

    val disposables = CompositeDisposable()

    /**
     * Disposing here ends subscriptions when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Takes a non-null id, though the constructor accepts null.
     */
    interface OrderPaymentViewModelFactory {
        fun create(orderId: String): OrderPaymentViewModel
    }
}
