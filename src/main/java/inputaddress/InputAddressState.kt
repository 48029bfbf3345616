package inputaddress

import app.address3.AddressData
import app.result5.BaseState

/** States of the shipping address input screen. */
sealed class InputAddressState : BaseState() {
    /** The [address] was picked; it goes back to the caller. */
    class Selected(val address: AddressData) : InputAddressState()

    /** The [address] was saved; it goes back to the caller. */
    class Saved(val address: AddressData) : InputAddressState()

    /** The detail address is empty; asks whether to save without it. */
    object ShowCancelDialog : InputAddressState()

    /** The form's layout changed, to be animated. */
    object LayoutChanged : InputAddressState()
}
