package receiverform

import app.event3.EntityEventListener
import app.form.AddressFormState

/**
 * The receiver's two inputs of the gift card checkout: [first] the name and [second] the phone
 * number, both required before the payment; [actions] is the checkout view model.
 */
class ValidationPair(
    @JvmField val first: AddressFormState,
    @JvmField val second: AddressFormState,
    @JvmField val actions: EntityEventListener
)
