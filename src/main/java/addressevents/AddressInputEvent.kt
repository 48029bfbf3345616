package addressevents

/** Events sent from an address input row to its form. */
sealed class AddressInputEvent {
    /** The row's clear button was tapped, so its text is to be emptied. */
    object ClearText : AddressInputEvent()
}
