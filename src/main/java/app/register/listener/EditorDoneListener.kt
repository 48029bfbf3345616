/*
 * Editor-action listener that hides the keyboard from the binding's edit text when the IME Done
 * action fires, and ignores every other action.
 */
package app.register.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding2.RegisterAnniversaryBaseBinding as CheckDateFlowBinding
import app.util3.hideKeyboard

class EditorDoneListener(private val binding: CheckDateFlowBinding) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> binding.editText.hideKeyboard()
            else -> {}
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false
    }
}
