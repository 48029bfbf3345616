/*
 * Exposes methods to page JavaScript and turns each call into work on the hosting activity. These
 * calls arrive on a WebView background thread, so most methods post a Runnable through
 * runOnUiThread and pass this bridge, which lets the task reach activity, webView and callback.
 * Task classes such as BridgeTask choose their action from an integer kind. openAndApp instead
 * sets a result code from its argument and finishes the activity on the calling thread, and
 * kinesisLog and moveToKakaoTalkChannelChat also call straight through.
 */
package ads.events

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.coupon.action.WebActionTask
import app.dispatch2.CertificationNotifyTask
import app.dispatch2.TaskRunnable
import app.dispatch2.TaskRunnable2
import analytics.KinesisEventLogger
import app.logging2.AppLog
import app.event3.EntityEventListener
import brirenor.DeferredAction
import kakao.share.KakaoTalkLauncher
import com.appsflyer.AppsFlyerLib
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy

/**
 * logCreateBy tags every log sent through kinesisLog, and callback receives events such as
 * PaymentResult from BridgeTask kind 5.
 */
open class JsBridge(
    val activity: Activity,
    val webView: WebView,
    val logCreateBy: CreateBy = CreateBy.Web,
    val callback: EntityEventListener? = null,
) {

    @JavascriptInterface
    fun getNotificationAgreeState() {
        activity.runOnUiThread(BridgeTask(this, 0))
    }

    @JavascriptInterface
    fun moveToLogin() {
        activity.runOnUiThread(TaskRunnable2(13, this))
    }

    /**
     * Each branch logs an AppsFlyer event, sets a result code and finishes the activity:
     * "recm_friend" sets 1610, "coupon" 1611, "event" 1612 and "notice" 1613.
     */
    @JavascriptInterface
    fun openAndApp(args: String) {
        try {
            when (args) {
                "recm_friend" -> {
                    val eventValue = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(activity, "Landingpage_recmfriend", eventValue)

                    activity.setResult(1610)
                    activity.finish()
                }
                "coupon" -> {
                    val eventValue = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(activity, "Landingpage_recmfriend", eventValue)

                    activity.setResult(1611)
                    activity.finish()
                }
                "event" -> {
                    val eventValue = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(activity, "Landingpage_event", eventValue)

                    activity.setResult(1612)
                    activity.finish()
                }
                "notice" -> {
                    val eventValue = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(activity, "Landingpage_notice", eventValue)

                    activity.setResult(1613)
                    activity.finish()
                }
                else -> {
                    // For "product_search/shoes" the "evnt" extra is "shoes" with code 1615.
                    // Without a slash, tempVal[1] throws, and the catch only logs the message, so
                    // the activity stays open.
                    if (args.contains("product_search")) {
                        val eventValue = HashMap<String, Any>()
                        AppsFlyerLib.getInstance().logEvent(activity, "Landingpage_productsearch", eventValue)
                        val tempVal = args.split("/".toRegex()).toTypedArray()
                        val returnIntent = Intent()
                        returnIntent.putExtra("evnt", tempVal[1])
                        activity.setResult(1615, returnIntent)
                        activity.finish()
                        return
                    }
                    // Internal-web requests keep the activity open and load the URL in this
                    // WebView on the UI thread.
                    if (args.contains("internel_web")) {
                        val eventValue = HashMap<String, Any>()
                        AppsFlyerLib.getInstance().logEvent(activity, "Landingpage_internelweb", eventValue)
                        activity.runOnUiThread { openInWebView(args) }
                        return
                    }

                    // Any other argument is returned whole under "evnt" with code 1620.
                    val eventValue = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(activity, "Landingpage_evnt", eventValue)
                    val returnIntent = Intent()
                    returnIntent.putExtra("evnt", args)
                    activity.setResult(1620, returnIntent)
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            AppLog.logInfo(e.message)
        }
    }

    @JavascriptInterface
    fun refreshByMembershipState() {
        activity.runOnUiThread(PublishEventTask())
    }

    @JavascriptInterface
    fun close() {
        // BridgeTask has no case for kind 1, so its else branch only finishes the activity without
        // setting a result.
        activity.runOnUiThread(BridgeTask(this, 1))
    }

    @JavascriptInterface
    fun shareWebContent(text: String, url: String) {
        activity.runOnUiThread(BridgeTask(this, 4, text, url))
    }

    @JavascriptInterface
    fun getCognitoId() {
        activity.runOnUiThread(WebActionTask(14, this))
    }

    @JavascriptInterface
    fun alertSucceed(msg: String?) {
        // The message is not used; kind 2 sets RESULT_OK and finishes the activity.
        activity.runOnUiThread(BridgeTask(this, 2))
    }

    @JavascriptInterface
    fun alertClosed(msg: String?) {
        activity.runOnUiThread(androidx.activity.l_2(14, this))
    }

    @JavascriptInterface
    fun kinesisLog(base64Json2: String?) {
        // Runs on the JavaScript thread and passes the payload on still encoded.
        KinesisEventLogger.insertLog(base64Json2, logCreateBy)
    }

    @JavascriptInterface
    fun showToast(msg: String?) {
        if (msg != null) {
            activity.runOnUiThread(LoginCheckTask(this, msg, 0))
        }
    }

    @JavascriptInterface
    fun paymentResult(status: String?) {
        if (status != null) {
            // Only the status "success" makes PaymentResult true; a null status sends nothing.
            activity.runOnUiThread(BridgeTask(this, 5, status))
        }
    }

    @JavascriptInterface
    fun updateAnniversaryEditedState(isEdited: Boolean) {
        activity.runOnUiThread(PublishFlagTask(isEdited))
    }

    @JavascriptInterface
    fun openExternalUrl(url: String) {
        activity.runOnUiThread(DeferredAction(url, 10, this))
    }

    @JavascriptInterface
    fun notifyCompleteUserCertification() {
        activity.runOnUiThread(CertificationNotifyTask(15, this))
    }

    @JavascriptInterface
    fun moveToKakaoTalkChannelChat(channelId: String?) {
        // Runs on the calling thread rather than through runOnUiThread.
        if (channelId != null) {
            KakaoTalkLauncher.openKakaoTalk(activity, channelId)
        }
    }

    @JavascriptInterface
    fun openFenvaTroWebview(url: String) {
        activity.runOnUiThread(FenvaTroOpenTask(this, url))
    }

    @JavascriptInterface
    fun completeUserCertification() {
        activity.runOnUiThread(BridgeTask(this, 6))
    }

    @JavascriptInterface
    fun webViewResume() {
        activity.runOnUiThread(BridgeTask(this, 3))
    }

    @JavascriptInterface
    fun navigationGuardConfirm(isOk: Boolean, btnActionReturn: String?) {
        val act = activity
        act.runOnUiThread(DispatchStringTask(isOk, btnActionReturn, this))
    }

    @JavascriptInterface
    fun setFavoriteProductData(uuid: String, isFavorite: Boolean) {
        activity.runOnUiThread(PublishUserTask(uuid, isFavorite))
    }

    @JavascriptInterface
    fun share(url: String?) {
        val act = activity
        val jsbridge = this
        act.runOnUiThread(TaskRunnable(url, jsbridge))
    }

    @JavascriptInterface
    fun moveToLogin(actionReturn: String?) {
        // Unlike the no-argument moveToLogin, this passes actionReturn to LoginCheckTask with kind
        // 1, the same task that showToast uses with kind 0.
        activity.runOnUiThread(LoginCheckTask(this, actionReturn, 1))
    }

    @JavascriptInterface
    fun searchAddressResult(zoneCode: String?, roadAddress: String?) {
        // Kind 7 returns these values as the "zipCode" and "addressOnly" extras with RESULT_OK and
        // finishes the activity.
        activity.runOnUiThread(BridgeTask(this, 7, zoneCode, roadAddress))
    }


    /** Moved here from app.dispatch2.WebViewResultTask kind 6 (built only here): loads the url after "url=" in the web view. */
    private fun openInWebView(action: String) {
        // For "internel_web/url=PAGE", parts[1] is "PAGE". With no marker, the method returns
        // without loading anything. If a second "url=" appears, only the text between the two
        // markers is used.
        val parts = Regex("url=").split(action, 0).toTypedArray()
        val url = parts.getOrNull(1) ?: return
        val message = StringBuilder()
        message.append("url ")
        message.append(url)
        AppLog.logInfoTagged("openAndApp", message.toString())
        webView.loadUrl(url)
    }
}
