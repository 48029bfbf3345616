/*
 * Gives a WebView's JavaScript two entry points, which run on a WebView thread rather than the
 * main thread. kinesisLog hands its string to the Kinesis event logger, marked as created by the
 * web, on the logger's background runner. openAndApp writes its argument to the app log and then
 * posts to the UI thread.
 */
package landing.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import analytics.KinesisEventLogger
import app.logging2.AppLog
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy
import android.app.Activity

internal class LandingPageJsBridge(
    private val activity: Activity, // the landing page screen; only runOnUiThread is used
    private val webView: WebView
) {
    @JavascriptInterface
    fun kinesisLog(log: String?) {
        val logger = KinesisEventLogger.getInstance()
        KinesisEventLogger.runInBackground {
            logger.logTitleEvent(log, CreateBy.Web)
        }
    }

    @JavascriptInterface
    fun openAndApp(args: String) {
        AppLog.logInfo("landing page open and app : $args")
        activity.runOnUiThread {
        }
    }
}
