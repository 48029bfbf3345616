package checkout

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import provider.StringProvider
import viewevent.ViewEvent

/**
 * The shipping section of a class checkout (the online CheckoutViewModel holds one): the chosen delivery address
 * as its screen shows it, whether there is one, whether the section shows at all (classes with materials are
 * delivered), and the messages about it (an address change).
 */
class ShippingViewModel(val stringProvider: StringProvider, val owner: Any?) {
    val messageEvent = MutableLiveData<ViewEvent>()
    val shippingAddress = ObservableField<ShippingOption?>()
    val hasShippingAddress = ObservableBoolean()
    val isDeliveryInfoVisible = ObservableBoolean()
}

/** A delivery address as the shipping section shows it: the receiver line and the address line. */
data class ShippingOption(val title: String, val address: String, val isDefault: Boolean)
