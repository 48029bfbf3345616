package payment

import android.app.Activity
import android.webkit.WebView
import kr.zalnobex.me.idus.R

/**
 * Sends the payment screen's web view (R.id.webview of activity_payment) back to the PG's mobile start page, the
 * page the screen also posts to when the bank app answers with a failure code.
 */
object PgRestart {
    private const val PG_MAIN_PAGE = "https://web.nicepay.co.kr/smart/mainPay.jsp"

    fun restart(activity: Activity) {
        activity.findViewById<WebView>(R.id.webview)?.postUrl(PG_MAIN_PAGE, ByteArray(0))
    }
}
