/*
 * Prepares WebViews for the app: turns on JavaScript, DOM storage and cookies, installs the web
 * and chrome clients, exposes a JsBridge to page scripts under the name android, and builds
 * request headers that add session data only for the service's own hosts. setupWebViewDefaults
 * delegates to setupWebView with CreateBy.Web; setupWebView installs clients, applies
 * configureWebSettings and then registers the bridge, while addJavascriptBridge registers a bridge
 * without touching settings or clients.
 */
package app.util3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import ads.events.CustomWebViewClient
import ads.events.DialogChromeClient
import ads.events.JsBridge
import analytics.KinesisEventLogger
import base.BaseActivity
import app.event3.BaseEventViewModel
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy
import session.UserSession
import app.model.AppVersionUtils

/**
 * Uses the same name as setupWebView, so calling both replaces the earlier bridge object for later
 * page loads.
 */
fun WebView.addJavascriptBridge(
    activity: BaseActivity,
    eventViewModel: BaseEventViewModel? = null
): JsBridge {
    return JsBridge(activity, this, CreateBy.Web, eventViewModel).also { jsBridge ->
        addJavascriptInterface(jsBridge, "android")
    }
}

/**
 * Runs the script through a javascript: URL, so no result comes back, unlike the platform's
 * two-argument evaluateJavascript.
 */
fun WebView.evaluateJavascript(function: String) = loadUrl("javascript:$function")

/**
 * The map keeps insertion order; a null url, or one without a host, yields only the platform and
 * two version headers.
 */
fun Context.buildRequestHeaders(url: String?): LinkedHashMap<String, String> {
    val headers = linkedMapOf<String, String>()
    headers["X-Idus-Platform"] = "android"
    headers["X-Idus-App-Version"] = AppVersionUtils.getVersionName(this)
    headers["app_version"] = AppVersionUtils.getVersionName(this)
    url?.let { targetUrl ->
        val host = Uri.parse(targetUrl)
            .host
        host?.let {
            // Session headers are only attached for the service's own hosts
            if (isHostOf(it, "marketplace.example") || isHostOf(it, "marketplace-link.example")) {
                // A signed-out user still gets cognito_id but no uuid or access_token, and missing
                // values are left out rather than sent empty.
                headers["cognito_id"] = KinesisEventLogger.getCognitoIdOrEmpty()
                if (!UserSession.isSignedOut()) {
                    UserSession.getUuid()?.let { uuid ->
                        headers["uuid"] = uuid
                    }
                    UserSession.getUserInfo(UserSession.getUserKey())?.accessToken?.let { accessToken ->
                        headers["access_token"] = accessToken
                    }
                }
            }
        }
    }
    return headers
}

private fun isHostOf(host: String, domain: String): Boolean {
    // Matches the domain itself or any subdomain of it. Example: "Shop.Marketplace.Example."
    // matches marketplace.example, while "xmarketplace.example" does not, since a dot must precede
    // the domain.
    val normalized = host.lowercase().trimEnd('.')
    return normalized == domain || normalized.endsWith(".$domain")
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureWebSettings() {
    with(settings) {
        // Pages are loaded from the network instead of the cache.
        cacheMode = WebSettings.LOAD_NO_CACHE
        setSupportMultipleWindows(false)
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        loadWithOverviewMode = true
        useWideViewPort = true
        domStorageEnabled = true
        mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    CookieManager.getInstance().run {
        setAcceptCookie(true)
        // Third-party cookies are set per WebView, so this applies only to this one.
        setAcceptThirdPartyCookies(this@configureWebSettings, true)
    }
}

fun WebView.setupWebView(
    activity: Activity,
    logCreateBy: CreateBy,
    baseEventViewModel: EntityEventListener?
): JsBridge {

    webViewClient = CustomWebViewClient(activity)
    webChromeClient = DialogChromeClient(context)
    configureWebSettings()

    // The bridge object is injected into the next page loaded after this call, not into one
    // already showing.
    return JsBridge(activity, this, logCreateBy, baseEventViewModel).also { jsBridge ->
        addJavascriptInterface(jsBridge, "android")
    }
}

fun WebView.setupWebViewDefaults(
    activity: Activity,
    baseEventViewModel: EntityEventListener? = null
): JsBridge {

    return setupWebView(
        activity,
        CreateBy.Web,
        baseEventViewModel
    )
}
