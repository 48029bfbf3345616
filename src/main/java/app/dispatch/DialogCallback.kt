package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.result5.ArtistFollowAction

/**
 * Confirm action of an error dialog (ErrorDialogs): the dialog is already dismissed by its
 * button; an error posted with the flag set (a failed page load) also closes the screen that
 * showed it. [kind] names the dialog that created the callback.
 */
class DialogCallback(
    private val action: ArtistFollowAction,
    private val kind: Int,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        if (action.retryable) {
            context.findActivity()?.finish()
        }
    }
}

/** The activity behind [this], unwrapping themed context wrappers; null if there is none. */
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
