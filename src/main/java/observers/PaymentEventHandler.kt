package observers

import android.app.Activity

/**
 * The click handler of a payment screen's binding (its eventHandler variable), by [kind]: 0 the VIP club membership
 * payment screen (MembershipPaymentActivity), whose close button leaves the screen without paying.
 */
class PaymentEventHandler(private val kind: Int, private val activity: Activity) {

    /** The screen's close button: the payment is left, the caller gets no result (RESULT_CANCELED). */
    fun onCloseClick() {
        when (kind) {
            else -> activity.finish()
        }
    }
}
