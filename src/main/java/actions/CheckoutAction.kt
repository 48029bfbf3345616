package actions

import app.result5.UiEvent

/** Actions of the gift checkout's notice rows, sent to the row's notifier (the checkout view model). */
sealed class CheckoutAction : UiEvent() {
    /** A notice row was opened or closed (its expanded flag has already been toggled). */
    object ToggleExpand : CheckoutAction()
}
