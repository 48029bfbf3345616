package action

import logevent.LogEvent

/**
 * The favourites list's request to sign in: FavoriteProductFragment.handleEffect opens the log-in
 * screen on [RequireLogin]. Nothing posts it in any version (the favourites view model treats a guest
 * by skipping the recommendation request).
 */
sealed class LoginEvent : LogEvent {
    object RequireLogin : LoginEvent()
}
