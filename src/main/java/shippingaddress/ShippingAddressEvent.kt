package shippingaddress

import app.result5.UiEvent
import viewevent.ViewEvent

/** Events of the shipping address screens. */
sealed class ShippingAddressEvent : UiEvent(), ViewEvent {
    /** Shows the [addresses] in place of the current ones. */
    class UpdateList(val addresses: List<Any>) : ShippingAddressEvent()

    /** The user already has the most addresses allowed. */
    object ExceedMaxCount : ShippingAddressEvent()

    /** Opens the form for a new address. */
    object AddAddress : ShippingAddressEvent()

    /** The [address] was picked. */
    class SelectAddress(val address: Any) : ShippingAddressEvent()

    /** Opens the address search. */
    object SearchAddress : ShippingAddressEvent()
}
