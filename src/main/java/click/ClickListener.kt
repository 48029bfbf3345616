package click

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View

/**
 * The player controls' exit-full-screen button: turns the screen back to portrait. [kind] is the
 * shrunk dispatcher's case (3: the my-class detail).
 */
class ClickListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: Activity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
