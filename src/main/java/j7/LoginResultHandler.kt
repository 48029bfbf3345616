package j7

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kr.zalnobex.me.idus.presentation.main.views.MainActivity

/**
 * Result of the log-in screen opened from the main screen ([kind] 7): after a successful log-in
 * the main data, the badges and the user's cart count are loaded again for the new user.
 */
class LoginResultHandler(val kind: Int, val target: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as MainActivity
        if (result.resultCode == Activity.RESULT_OK) {
            activity.mainViewModel.refresh()
            activity.mainViewModel.updateBadges()
        }
    }
}
