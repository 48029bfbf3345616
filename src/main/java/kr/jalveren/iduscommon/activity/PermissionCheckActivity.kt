/*
 * Runs without animation and only checks runtime permissions. It reads a string array of
 * permission names from the intent, and finishes at once with RESULT_ALL_GRANTED if every one is
 * already granted. Otherwise it asks for the whole array and finishes with RESULT_ALL_GRANTED or
 * RESULT_SOME_DENIED, depending on the user's answers.
 */
package kr.jalveren.iduscommon.activity

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * This [AppCompatActivity] act as intermediate point to process permission result
 */
class PermissionCheckActivity : AppCompatActivity() {

  /**
   * This throws if the launching intent has no string array under EXTRA_KEY_PERMISSIONS.
   */
  private val permissions: Array<String> by lazy {
    intent.extras?.getStringArray(EXTRA_KEY_PERMISSIONS)!!
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
    super.onCreate(savedInstanceState)

    val failedPermissions = permissions.filter {
      ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }

    if (failedPermissions.isEmpty()) {
      setResult(RESULT_ALL_GRANTED)
      finish()
    } else if (savedInstanceState == null) {
      ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
    }
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    val failedNames = permissions.filterIndexed { index, _ -> grantResults[index] == PackageManager.PERMISSION_DENIED }
    // An empty grantResults, as happens when a request is interrupted, counts as
    // RESULT_SOME_DENIED.
    val resultCode = if (grantResults.isNotEmpty() && failedNames.isEmpty()) {
      RESULT_ALL_GRANTED
    } else {
      RESULT_SOME_DENIED
    }
    setResult(resultCode)
    finish()
  }

  companion object {

    private const val NO_ANIMATION = 0
    private const val PERMISSION_REQUEST_CODE = 1001

    private const val RESULT_ALL_GRANTED = 1002
    private const val RESULT_SOME_DENIED = 1003

    private const val EXTRA_KEY_PERMISSIONS = "PERMISSIONS"
  }

}
