package evlavik

import androidx.lifecycle.MutableLiveData
import app.util3.SingleEventLiveData

/**
 * What the gift card checkout view model sends its screen. [event] and [result] are delivered
 * once each; [viewEvent] keeps the latest rows, so a recreated screen shows them again.
 */
class CheckoutScreenState {
    /** A payment request failed; the screen says that the purchase was not completed. */
    val event = SingleEventLiveData<Throwable>()

    /** The payment was accepted; the screen opens its payment page. */
    val result = SingleEventLiveData<CheckoutState.StartPayment>()

    /** The rows of the screen's lists. */
    val viewEvent = MutableLiveData<CheckoutLists>()
}
