package orderpayment

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel
import app.util.Result2
import app.order.list.OrderApiWrapper
import com.google.android.gms.internal.ads.xq0_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.a_2
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider

class OrderPaymentViewModel(
    val orderPaymentDetailUseCase: OrderApiWrapper,
    val orderId: String?,
    val stringProvider: OrderTotalStringProvider
) : BaseEventViewModel() {

    val buffer = xq0_2(8)

    val disposables = a_2()

    /**
     * Loads the payment detail (order total) of [orderId]: sets the progress flag (buffer.a), then
     * gives [callback] on the main thread Success with the response item, Empty when the response
     * holds none, or Failure with the error (as app.handlers.MultiActionHandler kind 15 reports it).
     * The request is tied to [disposables].
     */
    fun loadOrderPaymentDetail(callback: (Result2<OrderPaymentDetailResponse>) -> Unit) {
        (buffer.a as ObservableBoolean).set(true)
        disposables.add(
            orderPaymentDetailUseCase.api.getOrderPaymentDetail(orderId.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model -> callback(model.item?.let { Result2.Success(it) } ?: Result2.Empty()) },
                    { error -> callback(Result2.Failure(error)) }
                )
        )
    }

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
