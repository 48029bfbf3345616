package common

import android.graphics.Rect
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls [block] with the system bar insets each time they are applied to this view (for example
 * the status bar height as `insets.top`), and requests them once.
 */
fun View.doOnApplyWindowInsets(block: (insets: Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        block(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
        windowInsets
    }
    ViewCompat.requestApplyInsets(this)
}

/** True when the view is shown and at least part of it lies inside the visible window. */
fun View.isVisibleOnScreen(): Boolean {
    if (!isShown) return false
    return getGlobalVisibleRect(Rect())
}
