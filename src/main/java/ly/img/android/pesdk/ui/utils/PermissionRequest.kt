// Used by CameraPreviewActivity.
package ly.img.android.pesdk.ui.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission requests of the editor screens. A request whose permissions are all held is
 * answered at once; otherwise it waits for the activity to pass the system answer to
 * [onRequestPermissionsResult].
 */
object PermissionRequest {

    interface Response {
        fun permissionGranted()
        fun permissionDenied()
    }

    private var nextRequestCode = 0x4D00
    private val pending = HashMap<Int, Response>()

    @JvmStatic
    fun getPermission(activity: Activity, permissions: Array<String>, response: Response) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            response.permissionGranted()
            return
        }
        val requestCode = nextRequestCode++
        pending[requestCode] = response
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
    }

    /** Answers the waiting request of [requestCode]; a request is granted only if every permission is. */
    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val response = pending.remove(requestCode) ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            response.permissionGranted()
        } else {
            response.permissionDenied()
        }
    }
}
