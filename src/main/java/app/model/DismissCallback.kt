package app.model

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import app.result5.ArtistFollowAction

/**
 * Cancel listener of an error dialog: cancelling it (back press, touch outside) does what its
 * confirm button does, so an error posted with the flag set closes the screen that showed it.
 * [kind] tells what [error] holds: 0 a Pair of the error and the flag (the binding's error
 * field), any other kind an [ArtistFollowAction].
 */
class DismissCallback(
    private val error: Any,
    private val context: Context,
    private val kind: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        val closeScreen = when (kind) {
            0 -> (error as Pair<*, *>).second == true
            else -> (error as ArtistFollowAction).retryable
        }
        if (closeScreen) {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) {
                    current.finish()
                    return
                }
                current = current.baseContext
            }
        }
    }
}
