package app.shipping.events

import app.result5.UiEvent

/**
 * Taps on a row of the shipping address list (AddressListBinding, layout_shipping_address_item), posted to the row's
 * listener (the list's view model) with the tapped address's id: delete (offered on the selected address), edit, select.
 */
sealed class AddressEvent(val addressId: String?) : UiEvent() {
    class Delete(addressId: String?) : AddressEvent(addressId)

    class Edit(addressId: String?) : AddressEvent(addressId)

    class Select(addressId: String?) : AddressEvent(addressId)
}
