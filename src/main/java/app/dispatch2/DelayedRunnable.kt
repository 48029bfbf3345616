package app.dispatch2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A view action posted to run later; [kind] picks the action. Kind 10 opens the soft keyboard for
 * [target] (posted with a delay so that the view has focus and a window by then).
 */
class DelayedRunnable(private val kind: Int, private val target: View) : Runnable {

    override fun run() {
        when (kind) {
            10 -> {
                val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> throw IllegalArgumentException("Unknown delayed view action: $kind")
        }
    }
}
