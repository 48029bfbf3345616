package addresslistevent

import app.address3.AddressData
import logevent.LogEvent

/** Log events of the shipping address list screen. */
sealed class ShippingAddressListLogEvent : LogEvent {
    /** An address was chosen from the list. */
    class AddressSelected(val addressData: AddressData) : ShippingAddressListLogEvent()

    /** The add-address button was tapped. */
    object AddAddressClicked : ShippingAddressListLogEvent()
}
