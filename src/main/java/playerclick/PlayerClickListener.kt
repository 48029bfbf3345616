package playerclick

import android.app.Activity
import android.view.View

/**
 * The player controls' back button: goes back as the system back does (in full screen that turns
 * the screen back to portrait first). [kind] is the shrunk dispatcher's case (3: the my-class detail).
 */
class PlayerClickListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: Activity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
    }
}
