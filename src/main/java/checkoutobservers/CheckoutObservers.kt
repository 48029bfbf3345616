package checkoutobservers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kr.jalveren.clazz.online.client.ui.checkout.views.CheckoutActivity
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/** The online checkout's request state ([state]) and its failures ([events]: the error, and whether it is fatal). */
class CheckoutStatus(
    val state: LiveData<NetworkStatus>,
    private val errors: LiveData<Pair<Throwable, Boolean>>,
) {
    fun events(): LiveData<Pair<Throwable, Boolean>> = errors
}

/** Shows the screen's loading dialog while a checkout request runs. */
class CheckoutStateObserver(private val activity: CheckoutActivity) : Observer<NetworkStatus> {
    override fun onChanged(value: NetworkStatus) {
        if (value == NetworkStatus.LOADING) activity.showLoading() else activity.hideLoading()
    }
}

/**
 * Shows a failed checkout request's message; a fatal one (the first load: the screen has nothing to show) closes the
 * screen once the message is confirmed.
 */
class CheckoutEventObserver(private val activity: CheckoutActivity) : Observer<Pair<Throwable, Boolean>> {
    override fun onChanged(value: Pair<Throwable, Boolean>) {
        val (error, fatal) = value
        activity.showAlert(error.message) { _, _ -> if (fatal) activity.finish() }
    }
}
