package toolbar

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View

/**
 * The player controls' full-screen button: turns the screen to landscape (the screen's configuration
 * change then lays the player out full screen). [kind] is the shrunk dispatcher's case (3: the
 * my-class detail).
 */
class ToolbarNavigationListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: Activity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
