package landing.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.Deprecated as DeprecatedApi
import dialog.dismissLambda
import app.logging2.AppLog
import ads.events.CustomWebViewClient.SslErrorHelper
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity

internal class LandingPageWebViewClient(
    private val activity: LandingPageActivity,
    private val deepLinkHandler: (deeplink: String) -> Unit
) : WebViewClient() {

    /**
     * Returns true, so the WebView does not load the URL itself, on every path but one: an
     * ActivityNotFoundException from the store-link VIEW intent gives false. Any other exception
     * is caught below and also yields true.
     */
    fun handleUrl(webView: WebView, url: String): Boolean {
        return try {
            // A URL that isEmptyValue judges empty is consumed without opening anything.
            if (IDusCommonUtil.isEmptyValue(url)) return true

            // Store and package links that are not intent URLs are opened as a plain VIEW intent
            if ((url.startsWith("market://") || url.endsWith(".apk") || url.startsWith("kakaoplus://"))
                && !url.startsWith("intent")
            ) {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (url.contains("intent")) {
                    if (url.startsWith("com.ahnlab.v3mobileplus")) {
                        try {
                            // Parsed again with flags 0 and started as is, skipping the resolve
                            // check below; a failure is only logged.
                            val ahnlabIntent = Intent.parseUri(url, 0)
                            webView.context.startActivity(ahnlabIntent)
                        } catch (e: Exception) {
                            AppLog.logError(e)
                        }

                        return true
                    }

                    if (activity.packageManager.resolveActivity(intent, 0) == null) {
                        val pkgName = intent.getPackage()
                        if (pkgName != null) {
                            try {
                                val link = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://search?q=pname:$pkgName")
                                )
                                link.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(link)
                            } catch (e: Exception) {
                                AppLog.logError(e)
                            }

                            // Returned even when the store launch failed.
                            return true
                        }
                    }
                }

                try {
                    // Only the parsed data URI is relaunched. A null dataString makes Uri.parse
                    // throw, and the outer catch turns that into true.
                    val link = Intent(Intent.ACTION_VIEW, Uri.parse(intent.dataString))
                    link.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(link)
                } catch (e: ActivityNotFoundException) {
                    // The one false result, letting the WebView load the URL itself.
                    return false
                }
            } else if (url.contains("intent")) {
                var intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (activity.packageManager.resolveActivity(intent, 0) == null) {
                    val pkgName = intent.getPackage()
                    if (pkgName != null) {
                        try {
                            intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:$pkgName"))
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            AppLog.logError(e)
                        }

                        return true
                    }
                }
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(intent.dataString))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } else if (url.startsWith("idus://client")) {
                deepLinkHandler.invoke(url)
            } else {
                // Loads the page directly and returns true instead of letting the WebView continue
                // the navigation.
                webView.loadUrl(url)
            }

            true
        } catch (e: Exception) {
            true
        }

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The dialog shown in onPageStarted may be null here; it is also dismissed on load and SSL
        // errors.
        activity.loadingDialog?.dismissLambda()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.showLoadingDialog()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        activity.loadingDialog?.dismissLambda()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        activity.loadingDialog?.dismissLambda()
        // The dialog shows the error; either of its buttons cancels the handler.
        SslErrorHelper.showSslErrorDialog(activity, view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(view, request.url.toString())
    }

    @DeprecatedApi
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(view, url)
    }
}
