package app.view

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Reports whether the soft keyboard is shown over [view]'s window, as (shown: Boolean, keyboard height in px: Int),
 * each time the view receives window insets. app.binding2.LoginBindingImpl binds the sign-in scroll view with
 * app.wiring.SwitchLambda kind 19, which hides the keyboard on a touch while it is shown and drops that touch listener
 * once it is gone. The insets are passed on unchanged.
 */
class ViewCallbackBinder(private val view: View) {

    fun bind(callback: (Any?, Any?) -> Any?) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val ime = WindowInsetsCompat.Type.ime()
            callback(insets.isVisible(ime), insets.getInsets(ime).bottom)
            insets
        }
    }
}
