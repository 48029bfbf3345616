/*
 * Base screen for payment web flows that closes itself on timeout or a missing login. On creation
 * it logs a page event and runs a one-shot eight-minute timer, after which a popup finishes the
 * activity on confirm. Each onStart finishes with result -5555 when the session uuid is null,
 * empty or a fixed value.
 */
package kr.zalnobex.me.idus.v2.presentation.payment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kr.jalveren.iduscommon.v2.ui.common.dialog.CommonDialog
import kr.zalnobex.me.idus.R
import app.logging2.log
import session.UserSession

abstract class BasePaymentWebActivity : BaseActivity() {

    companion object {

        const val defaultCode = 0
    }

    /**
     * Launched in lifecycleScope when the property initializes, so the wait counts from
     * construction and ends with the scope when the activity is destroyed; that cancellation is
     * caught and logged below.
     */
    private val sessionCheckerJob = lifecycleScope.launch {
        try {
            delay(8 * 60 * 1000L) // 8 minutes
            ensureActive()
            showDefaultPopup(
                message = getString(R.string.idCl_ShoppingBagTimeOut)
            ) { finish() }
        } catch (ignored: Exception) {
            ignored.log()
        }
    }

    fun showDefaultPopup(
        headerTitle: String = "",
        message: String,
        onClickPositive: () -> Unit = {}
    ) {
        if (isFinishing && isDestroyed) return
        val dialog = CommonDialog(
            this,
            withHeader = headerTitle.isNotEmpty(),
            headerTitle = headerTitle,
            message = message,
            withCancelBtn = true,
            onClickPositive = onClickPositive
        )
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                sessionCheckerJob.start()
            }
        }
        try {
            FirebaseAnalytics.getInstance(this).a(null, "PaymentPage")
        } catch (e: Exception) {
            e.log()
        }
    }

    final override fun onStart() {
        super.onStart()
        // Close this Activity if user doesn't log in from on-going payment activity
        val uuid = UserSession.instance.getUserInfo()?.uuid
        // A failed comparison also counts as invalid, which closes the screen.
        val isValid = try {
            uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
        } catch (ignored: java.lang.Exception) {
            true
        }
        if (isValid) {
            try {
                setResult(-5555)
                finish()
            } catch (e: java.lang.Exception) {
            }
        }
    }
}
