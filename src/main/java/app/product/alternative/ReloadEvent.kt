package app.product.alternative

import app.result5.UiEvent

/**
 * Events that make PritaNixViewModel load its current page again.
 */
sealed class ReloadEvent : UiEvent() {

    /** The retry item of the list was clicked after a failed page. */
    object Reload : ReloadEvent()
}
