package saleevent

/** One-shot actions that the sale screen's load handling sends to the screen. */
sealed class SaleEvent {
    /** The sale screen failed to load: the screen shows its error message. */
    object ShowError : SaleEvent()
}
