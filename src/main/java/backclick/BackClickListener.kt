package backclick

import android.app.Activity
import android.view.View

/**
 * A screen's back button: the tap goes back as the system back does ([Activity.onBackPressed], so a
 * screen that first leaves full screen on back does that). [kind] is the shrunk dispatcher's case
 * (3: the my-class detail's toolbar).
 */
class BackClickListener(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
    }
}
