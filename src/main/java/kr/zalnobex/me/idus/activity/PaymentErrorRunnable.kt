package kr.zalnobex.me.idus.activity

import android.app.Activity

/**
 * Runs a moment after the payment page's result could not be read (and the failure toast): the payment screen
 * that [client] serves closes with RESULT_CANCELED.
 */
class PaymentErrorRunnable(private val client: PaymentActivity.PaymentWebViewClient) : Runnable {
    override fun run() {
        val activity = client.context as? Activity ?: return
        if (activity.isFinishing) return
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
