package app.editor

import android.view.KeyEvent
import android.widget.TextView

/**
 * Editor-action listener that the binding classes set on their input fields: the IME action id is
 * handed to [onAction] (the field's view-model function, e.g. PointInputValidator.inputListener or
 * GiftPointsState.textWatcher, which act on IME_ACTION_DONE), and its Boolean result says whether the
 * action was handled. Without a function, or with a non-Boolean result, the default handling runs.
 * [kind] is the listener kind the bindings pass (1, the editor action, at every call).
 */
class EditorActionHandler(val kind: Int, private val onAction: ((Any?) -> Any?)?) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        onAction?.invoke(actionId) as? Boolean ?: false
}
