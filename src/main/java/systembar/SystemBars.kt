package systembar

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** System bar set-up of the screens. */
object SystemBars {

    /**
     * Lays the activity's content out behind a transparent status bar, so the screen draws its
     * own header there (the screen reads the status bar height from the window insets).
     */
    @JvmStatic
    fun applyTransparentStatusBar(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}
