package activityresults

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity

/**
 * Result of a screen the intro opens on its way to the main screen ([kind] 14, the permission
 * information screen): RESULT_OK continues the start-up with the app config check, any other
 * result closes the intro.
 */
class ActivityResultHandler(val kind: Int, val target: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as IntroActivity
        if (result.resultCode == Activity.RESULT_OK) {
            activity.checkAppConfig()
        } else {
            activity.finish()
        }
    }
}
