package cl

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Lays the activity's content out behind the status and navigation bars, with a transparent status
 * bar, for screens that draw a full-screen background (the log-in screen's images) and place their
 * content with the window insets themselves.
 */
fun Activity.setUpWindow() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}
