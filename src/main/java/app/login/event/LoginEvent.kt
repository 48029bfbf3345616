package app.login.event

import app.result5.UiEvent

/**
 * Events of the dormant (inactive) account screen: InactiveAccountBinding posts [Reload] when the reactivate button is
 * tapped, before it starts the login; the screen's log observer (dormant.DormantAccountViewModel) logs it as the
 * reactivate click.
 */
sealed class LoginEvent : UiEvent() {
    /** The reactivate button was tapped. */
    object Reload : LoginEvent()
}
