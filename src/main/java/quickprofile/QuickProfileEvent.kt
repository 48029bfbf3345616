package quickprofile

import app.result5.UiEvent

/**
 * Taps in the artist page's quick profile header, posted to the page's view model.
 */
sealed class QuickProfileEvent : UiEvent() {
    /** The header's close button (edit mode) was tapped. */
    object Close : QuickProfileEvent()
}
