package permissioncallbacks

import androidx.activity.result.ActivityResultCallback
import app.logging2.AppLog

/**
 * Answer to a runtime permission request ([kind] 29, the intro's notification permission). The
 * start-up goes on either way, so the answer is only recorded in the log.
 */
class PermissionResultCallback(val kind: Int) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        AppLog.logInfo("permission request $kind granted: $result")
    }
}
