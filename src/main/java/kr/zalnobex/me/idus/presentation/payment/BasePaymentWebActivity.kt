package kr.zalnobex.me.idus.presentation.payment

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import base.BaseActivity

import com.google.firebase.analytics.FirebaseAnalytics

import app.dialog3.CommonDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import kr.zalnobex.me.idus.R

import app.logging2.logError

import session.UserSession

/**
 * 세션이 만료된 경우 대응하기 위해 session expire watcher 를 설치해 둔다.
 */
abstract class BasePaymentWebActivity : BaseActivity() {
    /**
     * Launched while the activity is constructed; a later start() on a job already started has no
     * effect.
     */
    val sessionCheckerJob = lifecycleScope.launch {
        try {
            // 8분 후 세션만료 체크
            delay(1000 * 60 * 8L)
        } catch (e: Exception) {
            e.logError()
            // Cancellation arrives here as an exception, and returning skips the timeout dialog.
            return@launch
        }

        try {
            // Throws if the job was cancelled after the delay ended, so no dialog is shown then.
            ensureActive()
            // A closing screen gets no dialog: its window would leak when the screen is destroyed.
            if (isFinishing) return@launch
            if (!(isFinishing && isDestroyed)) {
                showAlertDialog(
                    this@BasePaymentWebActivity,
                    message = getString(R.string.idCl_ShoppingBagTimeOut),
                    completeListener = { finish() }
                )
            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // This block runs again each time the lifecycle reaches CREATED, but a job starts only
            // once, so the timer is never reset.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                sessionCheckerJob.start()
            }
        }

        try {
            // An analytics failure is only logged so that it cannot stop the page from being
            // created.
            FirebaseAnalytics.getInstance(this).logEvent("PaymentPage", null)
        } catch (e: Exception) {
            e.logError()
        }
    }

    /**
     * Final so subclasses cannot bypass the session check, which runs on every start, not only the
     * first.
     */
    final override fun onStart() {
        super.onStart()

        val userId = UserSession.getSession().userInfo?.uuid
        try {
            // Closes the page when there is no user id or it equals this fixed id.
            if (userId.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId) {
                finish()
            }
        } catch (e: Exception) {
            finish()
        }
    }

    companion object {
        @SuppressLint("InlinedApi")
        const val noFlags: Int = 0

        fun showAlertDialog(
            activity: BasePaymentWebActivity,
            title: String = "",
            message: String,
            completeListener: () -> Unit = {}
        ) {
            // Completion is wired to the positive button, so the listener runs only when the user
            // confirms.
            // A closing screen gets no dialog: its window would leak when it is destroyed.
            if (activity.isFinishing) return
            if (!(activity.isFinishing && activity.isDestroyed)) {
                // Only the confirm button is shown, with the default OK label; there is no cancel
                // button.
                CommonDialog(
                    activity, title.isNotEmpty(), title,
                    contentBody = message,
                    showFirstFlag = true,
                    fifthLabel = activity.getString(R.string.id_000_ok1),
                    thirdAction = completeListener,
                    showSecondFlag = false
                ).show()
            }
        }
    }
}
