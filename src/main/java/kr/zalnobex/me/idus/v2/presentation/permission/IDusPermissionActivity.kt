/*
 * Shows the access-permission screen and reports a result to its caller. RESULT_CANCELED is set on
 * creation, and pressing back sets RESULT_OK and closes the screen without a transition animation.
 */
package kr.zalnobex.me.idus.v2.presentation.permission

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import databinding.ActivityAccessauthorityBinding
import click.PermissionClickListener

class IDusPermissionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAccessauthorityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccessauthorityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setResult(Activity.RESULT_CANCELED)
        // Clicks are debounced and handed to PermissionClickListener, which receives this
        // activity.
        binding.btGrantPermission.setOnDebounceClickListener(PermissionClickListener(2, this))
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /**
     * Built at construction, so it already exists when onCreate registers it. Because it is
     * enabled from the start, it handles back presses in place of the default behaviour.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
