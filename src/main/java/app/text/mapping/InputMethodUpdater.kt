/*
 * Wraps a view's InputMethodManager and forwards selection and composition ranges to it on behalf
 * of that view.
 */
package app.text.mapping

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class InputMethodUpdater(private val view: View) {
    /**
     * The manager is fetched on first access without synchronization, so access should stay on one
     * thread. The cast fails if the view's context cannot supply the input method service.
     */
    private val inputMethodManager = lazy(
        LazyThreadSafetyMode.NONE
    ) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
    }

    fun getInputMethodManager(): InputMethodManager = inputMethodManager.value

    fun updateSelection2(
        selectionStart: Int,
        selectionEnd: Int,
        composeStart: Int,
        composeEnd: Int
    ) {
        getInputMethodManager().updateSelection(
            view,
            selectionStart,
            selectionEnd,
            composeStart,
            composeEnd
        )
    }
}
