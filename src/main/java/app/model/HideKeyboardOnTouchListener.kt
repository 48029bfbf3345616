/*
 * Hides the soft keyboard the first time a drag reaches the given view, then detaches itself by
 * clearing that view's touch listener.
 */
package app.model

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

class HideKeyboardOnTouchListener(private val view: View) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            view.setOnTouchListener(null)
        }
        // While attached, the listener consumes every event, so the view's own handling never sees
        // down, move or up.
        return true
    }
}
