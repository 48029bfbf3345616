package bundle

import viewevent.ViewEvent

/** Events of the bundle discount offer shown in a product's option sheet. */
sealed class BundleDiscountEvent : ViewEvent {
    /** Opens the bundle discount screen of the artist [artistUuid]. */
    class Open(val artistUuid: String) : BundleDiscountEvent()
}
