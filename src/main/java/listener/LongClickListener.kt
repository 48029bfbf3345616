package listener

import android.view.View
import app.binding2.EditTextBinding4

/**
 * The long-click listener of the cart order request field (EditTextBinding4, set once on its first bind): a long press
 * acts as the field's tap, the binding's current click action, and is consumed; before an item is bound it is not.
 */
class LongClickListener(private val binding: EditTextBinding4) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val action = binding.action ?: return false
        action.invoke()
        return true
    }
}
