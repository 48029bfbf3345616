/*
 * Invoked with a task-root flag and a screen x. A true flag gives the view a
 * HideKeyboardOnTouchListener, and false removes its touch listener.
 */
package kr.jalveren.iduscommon.v2.util

import android.view.View
import app.model.HideKeyboardOnTouchListener

private class HideKeyboardOnTouchAction(private val view: View) : Function2<Boolean, Int, Unit> {

    override fun invoke(isTaskRoot: Boolean, screenX: Int) {
        if (isTaskRoot) {
            view.setOnTouchListener(HideKeyboardOnTouchListener(view))
        } else if (isTaskRoot.not()) {
            view.setOnTouchListener(null)
        }
    }
}
