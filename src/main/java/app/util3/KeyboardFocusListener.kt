/*
 * Calls hideKeyboard on the view when it loses focus; gaining focus does nothing.
 */
package app.util3

import android.view.View

class KeyboardFocusListener : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus.not()) {
            v.hideKeyboard()
        }
    }
}
