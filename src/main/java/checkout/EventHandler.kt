package checkout

/**
 * The gift checkout screen's view model as the generated gift checkout bindings hold it (their
 * `item` / `callback`); the view model implements it.
 */
interface EventHandler {
    /** Passes a gift checkout event (such as GiftCheckoutEvent.ShowNotice) on to the screen. */
    fun sendEvent(event: Any)
}
