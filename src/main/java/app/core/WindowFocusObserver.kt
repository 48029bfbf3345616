package app.core

import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the window focus of [view]'s window: [observe] runs its block each time the window gains focus again (after
 * the app returns from the background or a system dialog closes), for as long as the view is attached.
 */
class WindowFocusObserver(private val view: View) {
    fun observe(onFocused: () -> Unit) {
        view.viewTreeObserver.addOnWindowFocusChangeListener(
            ViewTreeObserver.OnWindowFocusChangeListener { hasFocus -> if (hasFocus) onFocused() }
        )
    }
}
