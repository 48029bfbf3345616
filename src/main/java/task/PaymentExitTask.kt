package task

import android.app.Activity
import android.webkit.CookieManager
import app.logging2.AppLog

/**
 * Runs when the PG payment screen goes away: the cookies the screen accepted for the PG pages (its web view takes
 * first- and third-party cookies) are written to the cookie store, so a payment session cut short keeps them.
 */
class PaymentExitTask(private val activity: Activity) {

    fun execute() {
        try {
            CookieManager.getInstance().flush()
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }
}
