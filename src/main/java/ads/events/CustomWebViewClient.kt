/*
 * Routes page navigations in a WebView and tracks loading for the hosting activity. Both
 * shouldOverrideUrlLoading variants rewrite plain http to https, except for URLs containing one
 * excluded host, and pass the result to handleUrl. handleUrl sends store, intent, deep-link, mail,
 * dial and a fixed list of outside addresses to other apps, and either reloads the rest itself or
 * leaves them to the WebView. The page start, finish and error callbacks share the loadingDialog
 * field: with showLoading the client shows its own transparent dialog, otherwise it reports
 * loading through callback. SSL errors either open a dialog from SslErrorHelper or are only
 * logged, depending on showLoading.
 */
package ads.events

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import app.logging2.AppLog
import app.util3.buildRequestHeaders
import app.util3.toBooleanOrFalse
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.model.IntentLauncher
import webcallback.WebViewCallback
import webstate.SplashLaunchEvent
import java.net.URISyntaxException

open class CustomWebViewClient @JvmOverloads constructor(
    val activity: Activity,
    val showLoading: Boolean = true,
    callback: EntityEventListener? = null
) : WebViewClient() {

    /**
     * Gets LoadingStateEvent(false) on every page finish or error, and LoadingStateEvent(true) on
     * page start only when showLoading is false; may be null.
     */
    val callback: EntityEventListener? = callback

    /**
     * Holds the dialog shown by onPageStarted; onPageFinished and onReceivedError dismiss it and
     * set it back to null.
     */
    var loadingDialog: Dialog? = null

    /**
     * Returns true when the URL was handled here or should be dropped, and false to let the
     * WebView load it itself. The checks run in order, so the first matching branch wins. Any
     * exception thrown while routing is logged and the navigation is swallowed by returning true.
     */
    fun handleUrl(view: WebView?, originUrl: String?, request: WebResourceRequest?): Boolean {
        return try {
            // A null or empty URL is consumed rather than loaded.
            val url = originUrl ?: return true
            if (url.isEmpty()) return true
            
            // This matches the word anywhere in the URL, not only as a scheme, so a store link
            // containing it skips the store branch and can reach the outside-address branch below,
            // whose list also checks for it.
            val contains = url.contains("intent")

            // 1. 스토어(마켓) URL 처리 (카카오톡 플러스친구 등 외부 앱 스토어 링크)
            if (!contains && (url.contains("market://") || url.endsWith(".apk") || url.contains("kakaoplus://"))) {
                try {
                    // A parse failure yields a null intent, so openUrl receives null; other
                    // failures are logged, and the URL is consumed either way.
                    val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
                    IntentLauncher.openUrl(activity, intent?.dataString)
                } catch (e: Exception) { AppLog.logError(e) }
                return true
            }
            
            // 2. 인텐트(Intent) 형태로 오는 URL 처리 (외부 앱 연동)
            if (url.startsWith("intent")) {
                try {
                    // When no installed app can handle the parsed intent, the store page for the
                    // intent's package is opened; otherwise only its data string is opened. A
                    // malformed URI is dropped.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (!IntentLauncher.canHandle(activity, intent)) {
                        IntentLauncher.openStore(activity, intent.`package`)
                        return true
                    }
                    IntentLauncher.openUrl(activity, intent.dataString)
                    return true
                } catch (e: URISyntaxException) {
                    return true
                }
            }
            
            // 3. 깊은 링크(Deep Link) 처리
            if (url.startsWith("idus://client")) {
                // App deep links under this prefix go to DeepLinkHandler and are never loaded in
                // the page.
                DeepLinkHandler.openUri(activity, url)
                return true
            }

            // 외부 앱이나 브라우저로 여는 주소
            if (url.contains("http://goto.kakao.com/") || url.contains("intent")
                || url.contains("bit.ly") || url.contains("link.tumblbug.com")
                || url.contains("youtube.com") || url.startsWith("tumblbug://")
                || url.startsWith("tenwishapp://")) {
                try {
                    // Opens the URL in a new task with ACTION_VIEW; a failure such as no matching
                    // activity is logged, and the URL is still consumed.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (e: Exception) { AppLog.logError(e) }
                return true
            }

            // 5. 기타 외부 앱 연동 처리 (이메일, 전화)
            if (url.contains("mailto")) {
                val tempVal = url.split(":".toRegex()).toTypedArray()
                val email = Intent(Intent.ACTION_SEND).apply {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    type = "text/html"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(tempVal[1]))
                    putExtra(Intent.EXTRA_SUBJECT, activity.resources.getString(R.string.id_011_About_HowToContact))
                    putExtra(Intent.EXTRA_TEXT, "")
                }
                activity.startActivity(Intent.createChooser(email, activity.resources.getString(R.string.id_025_email)))
                return true
            }
            if (url.startsWith("tel:")) {
                // Opens the dialer with the number filled in rather than placing the call.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                return true
            }
            
            // With a request (the API 24 path), only server redirects are reloaded here, carrying
            // the app's request headers. Without one (the legacy path), the URL is reloaded with
            // those headers only when the WebView has back history. Everything else falls through
            // to false, and the WebView performs the load.
            if (request != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect) {
                    view?.loadUrl(url, activity.buildRequestHeaders(url))
                    return true
                }
            } else if (toBooleanOrFalse(view?.canGoBack())) {
                view?.loadUrl(url, activity.buildRequestHeaders(url))
                return true
            }
            
            return false
        } catch (e: Exception) {
            AppLog.logError(e)
            return true
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // While the activity is finishing or destroyed this returns early, leaving loadingDialog
        // and callback untouched.
        if (activity.isFinishing || activity.isDestroyed) return
        loadingDialog?.dismiss()
        loadingDialog = null
        callback?.onEntityAdded(SplashLaunchEvent.LoadingStateEvent(false))
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // With showLoading, any dialog left from an earlier start is dismissed before a new
        // cancelable, transparent, title-less one replaces it; without it, the start is only
        // reported through callback.
        if(showLoading) {
            if (activity.isFinishing || activity.isDestroyed) return
            loadingDialog?.dismiss()
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.view_loading_transparent)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.show()
            loadingDialog = dialog
        } else {
            callback?.onEntityAdded(SplashLaunchEvent.LoadingStateEvent(true))
        }
    }

    /**
     * This deprecated error callback clears the dialog and reports loading finished, the same way
     * onPageFinished does.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (activity.isFinishing || activity.isDestroyed) return
        loadingDialog?.dismiss()
        loadingDialog = null
        callback?.onEntityAdded(SplashLaunchEvent.LoadingStateEvent(false))
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        // With showLoading the user sees a dialog; otherwise the error is only logged, and the
        // handler is left to the super call, which by default cancels the load.
        if(showLoading) {
            SslErrorHelper.showSslErrorDialog(activity, view, handler, error)
        } else {
            AppLog.logWarn("ssl error : " + error?.primaryError + " " + (error?.url ?: "") + "}}  > " + error?.toString())
        }
    }

    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        
        var finalUrl = if (url.startsWith("http:")) {
            if (!url.contains("10x10.co.kr")) {
                url.replace("http:", "https:")
            } else {
                url
            }
        } else url
        
        return handleUrl(view, finalUrl, request)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, originUrl: String?): Boolean {
        // Applies the same http-to-https rewrite for the pre-24 callback; passing a null request
        // selects the back-history branch in handleUrl.
        var url = originUrl
        if (url != null) {
            if (url.startsWith("http:")) {
                if (!url.contains("10x10.co.kr")) {
                    url = url.replace("http:", "https:")
                }
            }
        }
        
        return handleUrl(view, url, null)
    }

    object SslErrorHelper {

        /**
         * Logs the error, then shows a dialog whose message is the current page URL followed by a
         * text chosen by primaryError. Codes 0 to 3 get a fixed text with the code in brackets,
         * and any other code gets the sslErrorDesc string. Both buttons call handler.cancel(), and
         * any exception is logged.
         */
        fun showSslErrorDialog(activity: Activity, webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
            try {
                AppLog.logWarn("ssl error : " + error?.primaryError + " " + (error?.url ?: "") + "}}  > " + error?.toString())

                var url = webView?.url ?: ""
                url += when (error?.primaryError) {
                    0 -> "[0]이 사이트의 보안 인증서는 신뢰할 수 없습니다."
                    1 -> "[1]이 사이트의 보안 인증서는 신뢰할 수 없습니다."
                    2 -> "[2]이 사이트의 보안 인증서는 신뢰할 수 없습니다."
                    3 -> "[3]이 사이트의 보안 인증서는 신뢰할 수 없습니다."
                    else -> activity.resources.getString(R.string.sslErrorDesc)
                }
                val alertBuilder = AlertDialog.Builder(activity)
                alertBuilder.setTitle(R.string.sslErrorTitle)
                alertBuilder.setMessage(url)

                alertBuilder.setNegativeButton(R.string.id_001_cancle1) { _: DialogInterface, _: Int ->
                    handler?.cancel()
                }

                alertBuilder.setPositiveButton(R.string.ignore) { _: DialogInterface, _: Int ->
                    handler?.cancel()
                }

                alertBuilder.create()
                alertBuilder.show()
            } catch (e: Exception) {
                AppLog.logError(e)
            }
        }
    }
}
