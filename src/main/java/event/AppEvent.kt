package event

import app.result5.BaseState

/**
 * App-wide navigation requests a view model adds (onEntityAdded) for its screen to carry out.
 */
sealed class AppEvent : BaseState() {
    /** The action needs a signed-in user: the screen opens the login screen. */
    object NavigateToLogin : AppEvent()
}
