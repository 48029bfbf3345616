package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util3.hideKeyboard

/** Shows and hides the soft keyboard for a view. */
object KeyboardUtils {

    /** Opens the soft keyboard for [view], which should already hold the focus. */
    @JvmStatic
    fun show(view: View) {
        showKeyboard(view.context, view)
    }

    /** Opens the soft keyboard of [context] for [view]. */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Closes the soft keyboard shown for [view]'s window. */
    @JvmStatic
    fun hide(view: View) {
        view.hideKeyboard()
    }

    /** Same as [hide]. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        hide(view)
    }
}

/** Opens the soft keyboard for this view; see [KeyboardUtils.show]. */
fun View.showKeyboard() = KeyboardUtils.show(this)
