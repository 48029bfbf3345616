/*
 * Holds the card registration screen's observable states and Rx subscriptions, and reports error
 * codes as posted events. postCodeMessage asks the string provider for the code's message and
 * posts it wrapped in DealLoadState.Error.
 */
package payment.card.register

import app.coupon.state.CouponTextState
import app.deal.DealLoadState
import app.search2.SearchButtonState
import com.google.firebase.messaging.u_2
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterStringProvider
import product.detail.state.ObservableTextFields

class PaymentCardRegisterViewModel(
    val useCase: u_2,
    val stringProvider: PaymentCardRegisterStringProvider
) : BaseEventViewModel() {

    interface Factory {
        fun create(): PaymentCardRegisterViewModel
    }

    val disposables = CompositeDisposable()

    val messageHandler = SearchButtonState(1)

    val cardFormState = CouponTextState()

    val eventLog = ObservableTextFields()

    /**
     * Disposing the composite ends every subscription added to it, and any subscription added
     * afterwards is disposed at once.
     */
    override fun cleared() {
        disposables.dispose()
    }

    fun postCodeMessage(code: PaymentCardRegisterStringProvider.Code) {
        postEvent(DealLoadState.Error(stringProvider.getErrorMessage(code)))
    }
}
