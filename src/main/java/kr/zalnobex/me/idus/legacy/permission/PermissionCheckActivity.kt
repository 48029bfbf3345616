package kr.zalnobex.me.idus.legacy.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.marker.Marker

class PermissionCheckActivity : AppCompatActivity(), Marker {

    private val DEFAULT_FLAG = 0x0

    private val permissions by lazy {
        // The callers name what to ask under "PERMISSIONS" (the contacts: the anniversary friends and mission screens,
        // the gift point's send tab; eventbanner.ActionInvoker 16 reads the same extra); a start without it asks for the camera.
        intent.extras?.getStringArray("PERMISSIONS") ?:
        arrayOf(
                Manifest.permission.CAMERA
        )
    }

    override fun finish() {
        super.finish()
        // Zero for both animations suppresses the exit transition, matching the zero transition
        // set on entry.
        overridePendingTransition(DEFAULT_FLAG, DEFAULT_FLAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(DEFAULT_FLAG, DEFAULT_FLAG)
        super.onCreate(savedInstanceState)

        // Collects only permissions not yet granted; an empty list means nothing has to be asked.
        ArrayList<String>().apply {
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(this@PermissionCheckActivity, it) != PackageManager.PERMISSION_GRANTED) {
                    add(it)
                }
            }
        }.run {
            if (isEmpty()) {
                // every permission is already granted
                setResult(1002)
                finish()
                return
            }
            // The full permissions array is requested, not just the missing ones.
            if (savedInstanceState == null) {
                ActivityCompat.requestPermissions(this@PermissionCheckActivity, permissions, 1001)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        ArrayList<String>().apply {
            // grantResults is read by the same index as permissions, so both arrays must be the
            // same length.
            permissions.forEachIndexed { index, permission ->
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    add(permission)
                }
            }
        }.run {
            if (isEmpty() && grantResults.isNotEmpty()) {
                setResult(1002)
                finish()
                return
            }
            // at least one permission was denied
            setResult(1003)
        }
        finish()
    }
}
