package app.shipping.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

import app.checkout.address.ShippingAddressListViewModel
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity

/**
 * Returns either the value held by a state (kind 0) or a log service created for an activity.
 */
class DelegatingInvoker(
    val kind: Int,
    val source: Any
) : () -> Any {
    /**
     * Casts are unchecked against kind; a mismatched source throws ClassCastException.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val state = source as MutableState<*>
                // Throws IllegalStateException if the state has not yet received coordinates.
                val value = state.value as LayoutCoordinates?
                checkNotNull(value)
            }
            else -> {
                // Any non-zero kind is treated as the activity case.
                val activity = source as ShippingAddressListActivity
                // The activity holds no log-service factory; the log service is built as the activity builds it.
                ShippingAddressListViewModel(
                    activity,
                    activity.preSelectedAddressId,
                    activity.isChangeOrderAddress,
                    activity.addressRoute
                )
            }
        }
    }
}
