/*
 * Declares the closed set of UI events a screen emits, all as UiEvent subtypes. Argument-free
 * objects cover lifecycle steps, refresh, save and sign-out actions, and two classes carry a text.
 */
package app.account

import uistate.UiEvent

sealed class ScreenEvent : UiEvent() {
    object OnCreate : ScreenEvent()

    object OnStart : ScreenEvent()

    object OnResume : ScreenEvent()

    object OnPause : ScreenEvent()

    object OnStop : ScreenEvent()

    object OnDestroy : ScreenEvent()

    object OnRefresh : ScreenEvent()

    object OnClear : ScreenEvent()

    object OnSave : ScreenEvent()

    object OnClose : ScreenEvent()

    object ShowItem : ScreenEvent()

    /** The user info list's centered rows (UserInfoCenteredItemBindingImpl): clear the cached images, log out, sign out. */
    object ClearCachedImages : ScreenEvent()

    object Logout : ScreenEvent()

    object SignOut : ScreenEvent()

    /**
     * This and ShowToast are plain classes, so two events with the same text are still distinct.
     */
    class ShowError(val value: String) : ScreenEvent()

    class ShowToast(val text: String) : ScreenEvent()
}
