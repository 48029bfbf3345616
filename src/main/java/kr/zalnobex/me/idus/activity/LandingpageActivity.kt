/*
 * Shows a landing URL from EnvironmentPreferences in a WebView popup, logs analytics events, and
 * closes with a result for the caller. onCreate reads the URL and its num query parameter, which
 * onResume and handleScheme reuse in their events. onStart builds the WebView once and loads the
 * URL, adding the signed-in user's details as request headers when both uuid and email are
 * present. Page JavaScript calls AppBridge to pick a result code and finish. LandingWebViewClient
 * routes each navigation to another app, a store search, the app's scheme handling or back into
 * the WebView. Presenter subscriptions are released in onDestroy.
 */
package kr.zalnobex.me.idus.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import dagger.android.DispatchingAndroidInjector
import io.reactivex.disposables.CompositeDisposable
import java.net.URISyntaxException
import javax.inject.Inject
import kr.jalveren.iduscommon.util.IDusCommonUtil
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.common.webview.WebViewSslHelper
import kr.zalnobex.me.idus.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeHandler
import kr.jalveren.iduscommon.view.ZalnoBexJavaScriptWebView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.domain.LandingPresenter
import base.BaseActivity
import base.AppBannerCallback
import prefs.EnvironmentPreferences
import session.UserSession
import app.logging2.AppLog as ErrorLogger
import injection.HasDispatchingInjector
import keyboard.KeyboardUtils
import ui.ProgressUtils
import y8.BooleanExt
import webutil.WebViewHelper

class LandingpageActivity : BaseActivity(), HasDispatchingInjector {
    /**
     * Holds the landing URL; it is set in onCreate, and onClick creates it itself if it is still
     * unassigned before recording a close request.
     */
    lateinit var landingData: EnvironmentPreferences
    /**
     * Value of the num query parameter of the landing URL, null when absent; it is attached to
     * every analytics event this screen sends.
     */
    var landingId: String? = null
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: LandingPresenter
    /**
     * Assigned once in onStart and read by onBackPressed, so onStart must have run before a back
     * press.
     */
    lateinit var webView: ZalnoBexJavaScriptWebView
    /**
     * Collects subscriptions made by presenter.handleAppBanner; disposing it in onDestroy stops
     * pending work along with the activity.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutResId(): Int = R.layout.activity_landingpage

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    /**
     * Views that pass the first tag check finish at once. Otherwise only a view tagged clsActNone
     * finishes, after isCloseRequested is stored in preferences, and any other view is ignored.
     */
    override fun onClick(v: View) {
        if (!KeyboardUtils.isViewTagged(v, "")) {
            if (!KeyboardUtils.isViewTagged(v, "clsActNone")) {
                return
            } else {
                // The isInitialized guard keeps the write from throwing on an unassigned lateinit
                // property.
                if (!::landingData.isInitialized) landingData = EnvironmentPreferences(this)
                landingData.isCloseRequested = true
                landingData.preferences.putBoolean("", true)
            }
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BooleanExt.applyWindowSettings(this)

        landingData = EnvironmentPreferences(this)
        val uri = Uri.parse(landingData.url)
        // getQueryParameter returns null when num is missing, and the events then carry a null
        // landing id.
        landingId = uri.getQueryParameter("num")

        // Builds a popup VIEW event with the URL and landing id and passes it to logEvent;
        // onResume sends the same shape with RESUME.
        KinesisEvent.Builder().apply {
            setPage(PageName.popup)
            setEvent(EventName.VIEW)
            addProperty(PropertyKey.url, landingData.url)
            addProperty(PropertyKey.app_landing_id, landingId)
        }.run { KinesisLogger.logEvent(KinesisEvent(this)) }
    }

    override fun onBackPressed() {
        // Back first walks the WebView history and closes the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        KinesisEvent.Builder().apply {
            setPage(PageName.popup)
            setEvent(EventName.RESUME)
            addProperty(PropertyKey.url, landingData.url)
            addProperty(PropertyKey.app_landing_id, landingId)
        }.run { KinesisLogger.logEvent(KinesisEvent(this)) }
    }

    override fun onStart() {
        super.onStart()

        try {
            // onStart runs on every return to the foreground, so the isInitialized check limits
            // setup and the first load to once per activity instance.
            if (!::webView.isInitialized) {
                webView = findViewById(R.id.landwebview)
                webView.setWebViewClient(LandingWebViewClient(this))
                webView.setWebChromeClient(WebChromeClient())
                // Exposes AppBridge to page scripts as the global android object, which makes
                // openAndApp and kinesisLog callable from JavaScript.
                webView.addJavascriptInterface(AppBridge(), "android")
                with(webView.getSettings()) {
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    setSupportMultipleWindows(false)
                    javaScriptCanOpenWindowsAutomatically = true
                    setLoadWithOverviewMode(true)
                    setUseWideViewPort(true)
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                // Accepts cookies, including third-party cookies for this WebView, before the
                // first load.
                CookieManager.getInstance().run {
                    setAcceptCookie(true)
                    setAcceptThirdPartyCookies(webView, true)
                }

                // Extra headers are sent only for a signed-in user with non-empty uuid and email;
                // otherwise the URL is loaded without them.
                val userInfo = UserSession.currentUser()
                if (userInfo != null) {
                    val email = userInfo.email
                    val uuid = userInfo.uuid

                    if (IDusCommonUtil.isNullOrEmpty(uuid) || IDusCommonUtil.isNullOrEmpty(email)) {
                        webView.loadUrl(landingData.url)
                    } else {
                        val extraHeaders = HashMap<String, String?>()

                        // appendParams fills the map first, so the uuid, email and access_token
                        // put next overwrite any entries with the same keys.
                        WebViewHelper.appendParams(this, extraHeaders)

                        extraHeaders["uuid"] = uuid
                        extraHeaders["email"] = email
                        extraHeaders["access_token"] = userInfo.accessToken

                        // The headers go only with this first request; later navigations loaded
                        // through handleUrl call loadUrl without them.
                        webView.loadUrl(landingData.url, extraHeaders)
                    }
                } else {
                    webView.loadUrl(landingData.url)
                }
            }
        } catch (e: Exception) {
            // Any exception during setup or the first load closes the activity.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The WebView calls these methods on a background thread rather than the main thread, which is
     * why runBrowser is posted through handler instead of being called directly.
     */
    inner class AppBridge {
        @JavascriptInterface
        fun openAndApp(msg: String) {
            ErrorLogger.logInfo("landing page open and app : $msg")
            try {
                // Checks run in order. The four exact keywords each set a fixed result code before
                // the contains checks, so a message containing both product_search and
                // internel_web is treated as a search. The remaining text goes back whole under
                // evnt. Every branch except internel_web then finishes.
                when {
                    "recm_friend".equals(msg) -> setResult(1610)
                    "coupon".equals(msg) -> setResult(1611)
                    "event".equals(msg) -> setResult(1612)
                    "notice".equals(msg) -> setResult(1613)
                    msg.contains("product_search") -> {
                        // For product_search/mug the split gives [product_search, mug], so evnt is
                        // mug; trailing empty segments are dropped first, so product_search/mug/
                        // gives the same result. With no second segment the index throws, the
                        // empty catch swallows it, and the activity stays open.
                        val searchValue = msg.split("/".toRegex()).dropLastWhile { it.isEmpty() }[1]

                        val intent = Intent()
                        intent.putExtra("evnt", searchValue)
                        setResult(1615, intent)
                    }
                    msg.contains("internel_web") -> {
                        handler.post { runBrowser(msg) }
                        // Returns before finish, so the activity stays open while runBrowser
                        // handles the message.
                        return
                    }
                    else -> {
                        val resultIntent = Intent()
                        resultIntent.putExtra("evnt", msg)
                        setResult(1620, resultIntent)
                    }
                }

                finish()
            } catch (e: Exception) {
            }
        }

        @JavascriptInterface
        fun kinesisLog(msg: String) {
            // Passes the raw message from the page straight to KinesisLogger.log.
            KinesisLogger.log(msg)
        }
    }

    inner class LandingWebViewClient(private val context: Context) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUrl(view, request.url.toString())
        }

        /**
         * Both overloads, request-based and string-based, go through handleUrl, so routing is the
         * same whichever one the WebView calls.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(view, url)
        }

        /**
         * Returns true on every path that handles the URL itself, including reloading it in this
         * WebView, and also when an exception reaches the outer catch. Only an
         * ActivityNotFoundException in the final external launch returns false.
         */
        fun handleUrl(view: WebView, url: String): Boolean {
            try {
                // An empty URL is reported as handled, so nothing is loaded.
                if (IDusCommonUtil.isNullOrEmpty(url)) return true

                val isMarket = url.contains("market://")
                if (!isMarket && !url.endsWith(".apk") && !url.contains("kakaoplus://") || url.contains("intent")) {
                    if (url.startsWith("intent")) {
                        // If no installed activity resolves the intent: URL and it names a
                        // package, the user is sent to a store search for that package. Otherwise
                        // it falls through to open the intent's data URI.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        val resolvedActivity = packageManager.resolveActivity(intent, 0)
                        if (resolvedActivity == null) {
                            val packageName = intent.`package`
                            if (packageName != null) {
                                val uri = Uri.parse("market://search?q=pname:$packageName")
                                val unknownAppIntent = Intent(Intent.ACTION_VIEW, uri)
                                unknownAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(unknownAppIntent)
                                return true
                            }
                        }

                        // Only the data URI of the parsed intent is reused; its action, component
                        // and extras give way to a plain ACTION_VIEW in a new task.
                        val uri = Uri.parse(intent.dataString)

                        val newIntent = Intent(Intent.ACTION_VIEW, uri)
                        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(newIntent)

                        return true
                    } else {
                        // normal schemes
                        if (url.contains("idus://client")) {
                            // App-scheme links go to handleScheme instead of loading in the page.
                            handleScheme(this@LandingpageActivity, url)
                            return true
                        }
                        // Other web links load in place, so they enter this WebView's history,
                        // which onBackPressed walks.
                        view.loadUrl(url)
                        return true
                    }
                } else {
                    // A parse failure is only logged and leaves intent null; a later !! then
                    // throws, and the outer catch returns true.
                    var intent: Intent? = null
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        ErrorLogger.logMessage("$url" + "" + e.message)
                    }

                    if (url.startsWith("intent")) {
                        if (url.contains("")) {
                            try {
                                // Parsing with flags 0, adding CATEGORY_BROWSABLE and clearing
                                // component and selector means the intent is matched to an
                                // activity that accepts browsable links rather than to a named
                                // component. A failure is logged, and the URL is still reported as
                                // handled.
                                val newIntent = Intent.parseUri(url, 0)
                                newIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                                newIntent.component = null
                                newIntent.selector = null
                                view.context.startActivity(newIntent)
                            } catch (e: Exception) {
                                ErrorLogger.logException(e)
                            }

                            return true
                        }

                        val resolvedActivity = packageManager.resolveActivity(intent!!, 0)
                        if (resolvedActivity == null) {
                            val packageName = intent.`package`
                            if (packageName != null) {
                                val uri = Uri.parse("market://search?q=pname:$packageName")
                                val newIntent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(newIntent)
                                return true
                            }
                        }
                    }

                    try {
                        val uri = Uri.parse(intent!!.dataString)

                        val newIntent = Intent(Intent.ACTION_VIEW, uri)
                        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(newIntent)

                        return true
                    } catch (ex: ActivityNotFoundException) {
                        // No activity can open the link; false leaves the URL to the WebView.
                        return false
                    }
                }
            } catch (e: Exception) {
                return true
            }

        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            ProgressUtils.hide(this@LandingpageActivity)
        }

        /**
         * Progress is shown at each page start and hidden on finish, on load errors and on SSL
         * errors, so it does not stay up after a failed load.
         */
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            ProgressUtils.show(this@LandingpageActivity)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            ProgressUtils.hide(this@LandingpageActivity)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)

            ProgressUtils.hide(this@LandingpageActivity)
            // The cast requires the client to be built with an Activity, as onStart does by
            // passing this; showSslError receives the handler and decides how the page continues.
            WebViewSslHelper.showSslError(context as Activity, view, handler, error)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Logs a popup CLICK event with the deeplink as its object, then parses the scheme. An
     * APPBANNER link with parameters shows progress and asks the presenter for the banner, using
     * its value parameter or an empty string; the activity stays open for AppBannerCallback. Any
     * other scheme goes to SchemeHandler, and the activity finishes. Exceptions are logged and
     * leave the activity open.
     */
    private fun handleScheme(pActivity: LandingpageActivity, pUrl: String) {
        try {
            val kinesisEventBuilder = KinesisEvent.Builder().apply {
                this.setPage(PageName.popup)
                this.setEvent(EventName.CLICK)
                this.objectValue = pUrl
                this.objectType = ObjectType.deeplink_uri
                this.addProperty(PropertyKey.url, landingData.url)
                this.addProperty(PropertyKey.app_landing_id, landingId)
            }
            kinesisEventBuilder.run { KinesisLogger.logEvent(KinesisEvent(this)) }

            val parsedScheme = Scheme.parseUri(pUrl)
            val uri = parsedScheme.type
            val p = parsedScheme.params
            if (uri == Scheme.APPBANNER.name && p.isNotEmpty()) {
                val searchCode = p["value"] ?: ""
                ProgressUtils.show(pActivity)
                // Passing disposables ties the request to this activity, so onDestroy cancels it
                // if it is still pending.
                presenter.handleAppBanner(searchCode, disposables, AppBannerCallback(pActivity, pUrl))
                return
            }

            SchemeHandler.handle(pActivity, pUrl)
            pActivity.finish()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
