/*
 * Shows a permission notice screen whose result tells the caller whether the user moved past it.
 * The result starts as RESULT_CANCELED in onCreate. The throttled button and the back-press
 * callback both replace it with RESULT_OK before finishing, so only an exit by another route
 * leaves it cancelled.
 */
package kr.zalnobex.me.idus.presentation.permission

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding2.ButtonBinding as ActivityAccessauthorityBinding
import app.model.setThrottledClickListener

class IDusPermissionActivity : AppCompatActivity() {
    private val backPressCallback = PermissionBackPressCallback()
    lateinit var binding: ActivityAccessauthorityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccessauthorityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setResult(Activity.RESULT_CANCELED)
        binding.button.setThrottledClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    inner class PermissionBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_OK)
            finish()
            // Passing 0, 0 closes the screen with no exit animation.
            overridePendingTransition(0, 0)
        }
    }
}
