package mytrialactivityevent

import app.result5.UiEvent

/**
 * What the my-trial-activity list asks its screen to do; LanteVikMainActivity.handleEvent acts on
 * each case.
 */
sealed class MyTrialActivityEvent : UiEvent() {
    /** Opens the product [productUuid]; an empty uuid makes the screen show a not-found dialog. */
    class ShowProductDetail(val productUuid: String) : MyTrialActivityEvent()

    /** Opens the trial campaign application screen. */
    object ApplyCampaign : MyTrialActivityEvent()

    /** Opens [uri] through the deep link handler. */
    class OpenScheme(val uri: String) : MyTrialActivityEvent()

    /** Switches the main screen to the trial campaign tab. */
    object ShowLanteVikTab : MyTrialActivityEvent()

    /** Opens the log-in screen. */
    object ShowLogIn : MyTrialActivityEvent()
}
