package payment

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import app.dialog3.CommonDialog
import base.BaseActivity
import kr.zalnobex.me.idus.R

/**
 * Base of the PG payment screen (kr.zalnobex.me.idus.activity.PaymentActivity): the layout it names in getLayoutId()
 * becomes the content view (BaseActivity.onCreate), its main-thread [handler], and the payment session timeout.
 *
 * The screen posts [timeoutRunnable] when it starts (8 minutes) and removes it when it stops or a page answers;
 * when it runs, the timeout dialog (the same message and single OK as the payment web screens' 8-minute session
 * check) is held in [sessionTimeout] until the screen clears it, and OK closes the screen.
 */
abstract class PaymentBaseActivity : BaseActivity() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The session timeout dialog while it is up; the screen shows no loading over it. */
    var sessionTimeout: Dialog? = null

    val timeoutRunnable: Runnable = Runnable { showSessionTimeout() }

    fun handler(): Handler = mainHandler

    /** Click of a payment result view (tagged, e.g. "resultOk" for a virtual account issued). */
    abstract fun onPaymentResultClick(view: View?)

    private fun showSessionTimeout() {
        if (isFinishing || isDestroyed) return
        sessionTimeout?.dismiss()
        sessionTimeout = CommonDialog(
            this, false, "",
            contentBody = getString(R.string.idCl_ShoppingBagTimeOut),
            showFirstFlag = true,
            fifthLabel = getString(R.string.id_000_ok1),
            thirdAction = { finish() },
            showSecondFlag = false
        ).also { it.show() }
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(timeoutRunnable)
        sessionTimeout?.dismiss()
        sessionTimeout = null
        super.onDestroy()
    }
}
