/*
 * Hosts a WebView that loads the URL passed in the launching intent's "URL" extra, with a view
 * model built from that URL holding the current target. onCreate wires the binding, the nested
 * WebViewClient, a chrome client and a JavaScript bridge, then calls loadPage. loadPage reads
 * viewModel.targetUrl and loads it with headers from WebViewHelper. New intents and refresh events
 * update or reuse that target and call loadPage again. The nested client shows a loading dialog
 * while pages load and clears history when a page finishes. It sends clicked links to other apps,
 * a scheme handler, mail or the dialer, or leaves them to the WebView.
 */
package kr.zalnobex.me.idus.v2.presentation.game.view

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback

import java.net.URISyntaxException

import javax.inject.Inject

import app.handlers2.SchemeHandler
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R

import gameweb.GameWebViewModel

import base.BaseActivity
import bridge.GameWebBridge
import bridge.GameWebChromeClient
import databinding.GameWebBinding
import ext.isTrue
import app.util3.orFalse
import app.logging2.AppLog as ErrorLogger
import navigation.IntentHelper
import observer.ActivityObservers
import util.KeyboardUtils
import app.dispatch.viewModel
import webutil.WebViewHelper

@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
class GameWebActivity : BaseActivity() {

    /**
     * Must be injected before viewModel is first read, because the viewModel delegate calls this
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: GameWebViewModel.GameWebViewModelFactory

    private lateinit var binding: GameWebBinding
    private lateinit var javascriptInterface: GameWebBridge

    /**
     * Read once, lazily, from the launch intent; a missing extra gives an empty string.
     */
    private val url: String by lazy { intent.extras?.getString("URL") ?: "" }
    private val customToast: CustomToast by lazy { CustomToast(this, this) }
    /**
     * Built once from the launch URL; later URLs reach it through updateTargetUrl rather than
     * through a new view model.
     */
    private val viewModel: GameWebViewModel by viewModel {
        viewModelFactory.create(url)
    }

    /**
     * Lets onResume skip the bridge's resume call on the first resume, which directly follows
     * onCreate rather than a return to this screen.
     */
    private var firstResume = true

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(binding) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting lifecycleOwner lets the layout's binding expressions observe the view model's
        // live data.
        binding = GameWebBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@GameWebActivity
                viewModel = this@GameWebActivity.viewModel
            }
        setContentView(binding.root)
        binding.webView.apply {
            this.webViewClient = GameWebViewClient(activity = this@GameWebActivity)
            this.webChromeClient = GameWebChromeClient(this@GameWebActivity)
        }
        WebViewHelper.initWebView(binding.webView)

        // Kept in a field so onResume can notify the page through it.
        javascriptInterface = WebViewHelper.createBridge(this, binding.webView, viewModel)
        // Pins the page's text zoom at 100 percent.
        binding.webView.settings.textZoom = 100
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        viewModel.toast.single().observe(this) {
            customToast.simpleToast(it)
        }

        // Refresh events reload the current target; the direct call below loads the first page
        // without waiting for an event.
        ActivityObservers.observeRefresh(this) {
            loadPage()
        }
        loadPage()
    }

    /**
     * Only an intent that carries a "URL" extra changes the target and reloads; any other new
     * intent leaves the page as it is.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.getString("URL")?.let {
            viewModel.updateTargetUrl(it)
            loadPage()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            javascriptInterface.webViewResume()
        }
        firstResume = false
    }


    /**
     * Nested rather than inner, so it reaches nothing of the outer activity except the Activity
     * passed in.
     */
    class GameWebViewClient(private val activity: Activity) : WebViewClient() {


        /**
         * At most one dialog is tracked; onPageStarted dismisses the previous one before creating
         * the next, so overlapping page starts don't leave stray dialogs on screen.
         */
        private var loadingDialog: Dialog? = null
        /**
         * Guards dialog work so nothing is shown or dismissed on a finishing or destroyed
         * activity, where showing a dialog can fail.
         */
        private inline fun runIfActive(block: () -> Unit) {
            if (activity.isFinishing.isTrue().not() &&
                activity.isDestroyed.isTrue().not()
            ) block()
        }

        /**
         * Clearing the field after dismiss keeps later calls from acting on a stale dialog.
         */
        private fun dismissLoading() {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            runIfActive {
                loadingDialog?.dismiss()
                loadingDialog = Dialog(activity).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.view_loading_transparent)
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Cancelable, so back closes the spinner while the page keeps loading.
                    setCancelable(true)
                    show()
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            runIfActive { dismissLoading() }
            // History is wiped after every finished page, so the back callback and handleUrl's
            // canGoBack check only see entries added since the last finish.
            view?.clearHistory()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Only the dialog is cleared on error; no error page or message is shown here.
            runIfActive { dismissLoading() }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)

            try {
                // Falls back to an empty string when the view or its URL is null.
                val www = view?.url ?: ""

                // 구체적인 SSL 에러 정보를 포함한 메시지
                val sslErrorMessage = when (error?.primaryError) {
                    SslError.SSL_EXPIRED -> "[1]" + activity.getString(R.string.ssl_error_untrusted_certificates)
                    SslError.SSL_IDMISMATCH -> "[2]" + activity.getString(R.string.ssl_error_untrusted_certificates)
                    SslError.SSL_NOTYETVALID -> "[0]" + activity.getString(R.string.ssl_error_untrusted_certificates)
                    SslError.SSL_UNTRUSTED -> "[3]" + activity.getString(R.string.ssl_error_untrusted_certificates)
                    else -> activity.resources.getString(R.string.sslErrorDesc)
                }

                // The page URL U and the message are joined, e.g. an SSL_EXPIRED error gives U
                // followed by "[1]" and the untrusted-certificates text.
                val buf = StringBuilder().apply {
                    append(www)
                    append(sslErrorMessage)
                }.toString()

                // The handler goes to the dialog so the user's choice there decides whether the
                // load proceeds.
                KeyboardUtils.showSslErrorDialog(activity, handler, buf)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

        @TargetApi(24)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request gives the literal text "null", not a null string.
            var url = request?.url.toString()
            if (url.startsWith("http:")) {
                url = url.replace("http:", "https:")
            }
            return handleUrl(view, url, request)
        }

        /**
         * Older overload; it applies the same http rewrite but passes no request, so handleUrl's
         * fallback branch uses canGoBack instead of the redirect flag.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            var url = url
            if (url != null && url.startsWith("http:")) {
                url = url.replace("http:", "https:")
            }
            return handleUrl(view, url, null)
        }

        /**
         * Returns true when the URL is consumed here or any exception occurs, and false to let the
         * WebView load it itself. Branch order matters: app downloads first, then intent URIs, the
         * app scheme, external viewers, mail, phone, and finally normal loading.
         */
        private fun handleUrl(view: WebView?, url: String?, request: WebResourceRequest?): Boolean {
            try {
                val originUrl = url ?: return true
                if (originUrl.isEmpty()) return true
                val isAppDown = !originUrl.contains("intent") &&
                    (originUrl.contains("market://") ||
                        originUrl.endsWith(".apk") ||
                        originUrl.contains("kakaoplus://"))

                return if (isAppDown) {
                    try {
                        // A malformed URI leaves the intent null, so openUrl receives a null data
                        // string.
                        val intent = try {
                            Intent.parseUri(originUrl, Intent.URI_INTENT_SCHEME)
                        } catch (e: URISyntaxException) {
                            null
                        }
                        IntentHelper.openUrl(activity, intent?.dataString)
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                    true
                } else {
                    when {
                        originUrl.startsWith("intent") -> {
                            try {
                                val intent = Intent.parseUri(originUrl, Intent.URI_INTENT_SCHEME)
                                // Opens the intent's data when some app can resolve it; otherwise
                                // opens the store for the intent's package.
                                if (IntentHelper.canResolveIntent(activity, intent)) {
                                    IntentHelper.openUrl(activity, intent.dataString)
                                } else {
                                    IntentHelper.openAppStore(activity, intent.`package`)
                                }
                            } catch (e: URISyntaxException) {
                            }
                            true
                        }
                        originUrl.startsWith("idus://client") -> {
                            SchemeHandler.handle(activity, originUrl)
                            true
                        }
                        // URLs starting with "intent" were taken above, so the "intent" check here
                        // only matches URLs containing it elsewhere. A failure in startActivity
                        // reaches the outer catch, which still returns true.
                        originUrl.contains("http://goto.kakao.com/")
                            || originUrl.contains("intent")
                            || originUrl.contains("bit.ly")
                            || originUrl.contains("link.tumblbug.com")
                            || originUrl.contains("youtube.com")
                            || originUrl.startsWith("tumblbug://") -> {
                            Intent(Intent.ACTION_VIEW, Uri.parse(originUrl)).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(this)
                            }
                            true
                        }
                        originUrl.contains("mailto") -> {
                            sendMail(activity, originUrl)
                            true
                        }
                        originUrl.startsWith("tel:") -> {
                            try {
                                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(originUrl))
                                activity.startActivity(callIntent)
                            } catch (e: Exception) {
                            }
                            true
                        }
                        else -> {
                            // Redirects on API 24+ and, for the older overload, pages with back
                            // history are reloaded by the view with the generated headers.
                            // Anything else returns false, so the WebView loads it without those
                            // headers.
                            if (request != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect) {
                                    view?.loadUrl(originUrl, WebViewHelper.createHeaders(activity, originUrl))
                                    return true
                                }
                            } else {
                                if (view?.canGoBack().orFalse()) {
                                    view?.loadUrl(originUrl, WebViewHelper.createHeaders(activity, originUrl))
                                    return true
                                }
                            }
                            false
                        }
                    }
                }
            } catch (e: Exception) {
                return true
            }
        }

        /**
         * The recipient is the text after the first colon, e.g. "mailto:X" gives X. A URL with no
         * colon makes the index fail, and that exception is swallowed like any other here.
         */
        private fun sendMail(activity: Activity, originUrl: String) {
            try {
                val feedbackIntent = Intent(Intent.ACTION_SEND)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setType("text/html")
                    .putExtra(Intent.EXTRA_EMAIL, originUrl.split(":")[1])
                    .putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.resources.getString(R.string.id_011_About_HowToContact)
                    )
                    .putExtra(Intent.EXTRA_TEXT, "")

                activity.startActivity(
                    Intent.createChooser(
                        feedbackIntent,
                        activity.resources.getString(R.string.id_025_email)
                    )
                )
            } catch (e: Exception) {
            }
        }
    }
    /**
     * An empty target loads nothing; otherwise the request carries headers built for that URL by
     * the same helper that handleUrl's reloads use.
     */
    fun loadPage() {
        val targetUrl = viewModel.targetUrl
        if (targetUrl.length == 0) {
            return
        }
        val extraHeaders: Map<String, String> = WebViewHelper.createHeaders(this, targetUrl)
        binding.webView.loadUrl(targetUrl, extraHeaders)
    }

}
