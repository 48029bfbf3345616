package payment

import android.app.Activity

/**
 * Runs after the "virtual account issued" toast of the payment screen: the order is complete (paid by deposit
 * later), so the screen closes with RESULT_OK for its caller.
 */
class VirtualAccountDoneRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
