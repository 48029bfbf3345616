package activityresults

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity

/**
 * Result of a screen the intro opens on its way to the main screen ([kind] 14, the permission
 * information screen): RESULT_OK continues the start-up with the app config check, any other
 * result closes the intro.
 * [kind] 9, the password change screen of a long-unchanged password (DaltaRenActivity, which has
 * stored the new sign-in when it answers RESULT_OK): RESULT_OK opens the main screen, the same way
 * as IntroActivity.openNextScreen, any other result closes the intro.
 */
class ActivityResultHandler(val kind: Int, val target: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as IntroActivity
        if (kind == 9) {
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
            }
            activity.finish()
            return
        }
        if (result.resultCode == Activity.RESULT_OK) {
            activity.checkAppConfig()
        } else {
            activity.finish()
        }
    }
}
