/*
 * Exposes two methods that JavaScript in the WebView page can call. Each one posts a task built
 * from the bridge itself onto the activity's UI thread. The view model is kept as an
 * EntityEventListener field.
 */
package anniversary.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import ads.events.JsBridge
import app.coupon.action.WebActionTask
import app.dispatch2.DispatchRunnable
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel.AnniversaryMissionViewModel

class AnniversaryMissionJsBridge(
    activity: AnniversaryMissionWebActivity,
    webView: WebView,
    eventNotifier: AnniversaryMissionViewModel
) : JsBridge(activity, webView) {

    val eventNotifier: EntityEventListener = eventNotifier

    @JavascriptInterface
    fun syncContacts() {
        // JavaScript interface calls arrive on a WebView background thread, so the work is posted
        // to the UI thread instead of being run here.
        activity.runOnUiThread(
            WebActionTask(17, this)
        )
    }

    @JavascriptInterface
    fun notifyCompleteSyncContacts() {
        activity.runOnUiThread(
            DispatchRunnable(19, this)
        )
    }
}
