package senderform

import app.form.AddressFormState

/**
 * The gift card checkout's chosen sender: the form whose input holds the sender's phone number.
 * CheckoutViewModel reads that input for the payment's sender and the phone-lookup result writes
 * the looked-up number into it.
 */
class CardSelectionState(val form: AddressFormState?) {
    /**
     * The sender item's second input row (EvlaVikBinding3 shows it under [form] only while it holds text); null until a
     * flow sets one - the checkout sets none.
     */
    @JvmField var second: AddressFormState? = null
}
