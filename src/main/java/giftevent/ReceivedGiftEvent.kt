package giftevent

import viewevent.ViewEvent

/** Events of the received gift detail screen. */
sealed class ReceivedGiftEvent : ViewEvent {
    /** The content layout changes next; its change is animated. */
    object BeginTransition : ReceivedGiftEvent()

    /** Shows [message] in a snackbar above the accept button. */
    class ShowSnackbar(val message: String) : ReceivedGiftEvent()

    /** Tells the user about the safety number. */
    object ShowSafetyNumberNotice : ReceivedGiftEvent()

    /** The shipping address is in a remote area that the gift cannot be sent to. */
    object ShowRemoteAddressNotice : ReceivedGiftEvent()

    /** Asks the user to confirm [address] before accepting the gift. */
    class ConfirmAddress(val address: Any?) : ReceivedGiftEvent()

    /** The shipping information has to be entered first. */
    object RequestShippingInfo : ReceivedGiftEvent()

    /** [items] were shown and are counted as impressions. */
    class TrackImpressions(val items: List<Any>) : ReceivedGiftEvent()
}
