package inapp.presenter

import inappmessage.InAppMessageViewModel

/**
 * One in-app message on screen (popup dialog or short banner), as the display manager drives it:
 * shown, timed by its display duration, dismissed.
 */
interface InAppMessagePresenter {
    fun show()

    /** Closes the message; [animation] asks for the animated close where the view has one. */
    fun dismiss(animation: Boolean)

    /** How long the message stays up, in seconds. */
    fun getDisplayDuration(): Long

    fun getMessage(): InAppMessageViewModel

    /** Runs [callback] when the message closes; null clears it. */
    fun setDismissCallback(callback: (() -> Unit)?)

    fun isShowing(): Boolean
}
