package trialcompleteevents

import app.result5.UiEvent

/** Clicks on the trial campaign application result screen. */
sealed class ApplyCompleteEvent : UiEvent() {
    /** Opens the user's trial activity. */
    object ShowMyActivity : ApplyCompleteEvent()

    /** Goes back to the main screen. */
    object ShowMain : ApplyCompleteEvent()
}
