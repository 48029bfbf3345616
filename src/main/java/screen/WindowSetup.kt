package screen

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Window set-up of the article detail screens (talk, weekly artist), called right after
 * setContentView: a white status bar with dark icons, matching the white toolbar that the page
 * scrolls under.
 */
fun Activity.setupWindow() {
    window.statusBarColor = Color.WHITE
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}

/** [setupWindow] under the name the weekly artist detail screen calls. */
object ActivityChecker {

    @JvmStatic
    fun check(activity: Activity) = activity.setupWindow()
}
