/*
 * Hosts a WebView that loads a start URL taken from the launching intent through the view model,
 * and routes each link the page opens either back into the WebView or out to other apps, the
 * dialer, a mail chooser, deep links or a store page. onCreate binds the view model, installs the
 * nested client, a chrome client and a JavaScript bridge, then loads the start URL; onNewIntent
 * hands a new URL to the view model and loads again. The nested client shows a transparent loading
 * dialog from page start until finish or error, clears history whenever a page finishes, and
 * answers SSL errors with a dialog whose only button cancels. Back presses step through WebView
 * history before closing the activity.
 */
package kr.zalnobex.me.idus.presentation.game.view

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import databinding.ActivityGameWebBinding
import factory.createViewModelFactory
import extensions.goMarket
import extensions.goWebApp
import extensions.isInstall
import gameweb.GameWebViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.logging2.AppLog
import app.util3.addJavascriptBridge
import app.util3.buildRequestHeaders
import app.util3.configureWebSettings
import app.util3.toBooleanOrFalse
import ads.events.FullscreenChromeClient
import ads.events.JsBridge
import java.net.URISyntaxException
import javax.inject.Inject

class GameWebActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory: GameWebViewModel.Factory

    /**
     * Read once, on first access; a missing extra becomes an empty string, and that is what the
     * view model factory receives.
     */
    private val urlLazy by lazy { intent.getStringExtra("URL").orEmpty() }
    /**
     * Unsynchronized lazy, first touched on the main thread when onCreate assigns vm, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: GameWebViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(urlLazy).createViewModelFactory(),
            defaultViewModelCreationExtras
        )[GameWebViewModel::class.java]
    }

    private lateinit var binding: ActivityGameWebBinding
    private lateinit var javascriptInterface: JsBridge

    /**
     * Lets onResume skip the bridge call on the resume right after creation, so webViewResume runs
     * only when the screen comes back.
     */
    private var firstResume: Boolean = true

    /**
     * Enabled from construction, so it takes over back handling as soon as onCreate registers it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {

            if (this@GameWebActivity.binding.webView.canGoBack()) {
                this@GameWebActivity.binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * Reads the URL from the view model at each call rather than from urlLazy, and sends the
     * headers built for that same URL; an empty URL loads nothing.
     */
    private fun loadStartUrl() {
        val url = viewModel.startUrl

        if (url.isEmpty()) return

        binding.webView.loadUrl(
            url,
            buildRequestHeaders(url)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleOwner and vm are set before setContentView so the bound layout can observe the
        // view model from its first frame.
        binding = ActivityGameWebBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@GameWebActivity
                vm = viewModel
            }
        setContentView(binding.root)

        binding.webView.apply {
            webViewClient = GameWebViewClient(this@GameWebActivity)
            webChromeClient = FullscreenChromeClient(this@GameWebActivity)
            configureWebSettings()
            // The returned bridge is kept for onResume; because the field is lateinit, this line
            // must run before the first onResume that calls it.
            javascriptInterface = addJavascriptBridge(this@GameWebActivity, viewModel)
            // A fixed zoom of 100 keeps page text at its own size instead of following the system
            // font scale.
            settings.textZoom = 100
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The login-state observer reloads the page (its compiled form, app/compose2/CallbackDispatcher
        // kind 10, calls the activity's reload; the v2 twin reloads on refresh the same way).
        k4_2.z(this) { loadStartUrl() }

        loadStartUrl()
    }

    override fun onDestroy() {

        // Guards against onCreate having failed before binding was assigned.
        if (::binding.isInitialized) {
            // The WebView is detached from its parent before destroy() so it no longer sits in the
            // view tree when its resources are released.
            with(binding.webView) {

                (parent as? ViewGroup)
                    ?.removeView(this)

                destroy()
            }
        }

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only an intent that carries a URL extra changes anything; otherwise the current page
        // stays as it is.
        intent?.extras?.getString("URL")?.let {
            viewModel.updateUrl(it)
            loadStartUrl()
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
     * Holds the activity to start other activities and to check isFinishing and isDestroyed before
     * touching dialogs.
     */
    private class GameWebViewClient(private val activity: GameWebActivity) : WebViewClient() {
        private var loadingDialog: Dialog? = null

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            var url = request?.url.toString()

            if (url.startsWith("http:")) {
                url = url.replace("http:", "https:")
            }

            return handleUrl(view, url, request)
        }

        /**
         * Legacy overload with the same upgrade; having no request, handleUrl falls back to
         * canGoBack in its last test.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            var changedUrl = url

            if (url?.startsWith("http:") == true) {
                changedUrl = url.replace("http:", "https:")
            }

            return handleUrl(view, changedUrl)
        }

        /**
         * Returns true when the WebView must not load the URL itself and false to let it proceed;
         * branches are tested in order and the first match wins, while an empty URL or any thrown
         * exception also yields true.
         */
        private fun handleUrl(
            view: WebView?,
            url: String?,
            request: WebResourceRequest? = null
        ): Boolean {

            if (url.isNullOrEmpty()) return true

            try {
                // Substring test anywhere in the URL, so it also matches URLs that merely contain
                // the word.
                val containsIntent: Boolean = url.contains("intent")
                // Store links, .apk files and the listed scheme, only when "intent" does not
                // appear; the URL is parsed as an intent URI and its data string goes to goWebApp,
                // or null if parsing fails.
                if (!containsIntent && (url.contains("market://") || url.endsWith(".apk") || url.contains(
                        "kakaoplus://"
                    ))
                ) {
                    try {
                        val intent: Intent? = try {
                            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        } catch (e: URISyntaxException) {
                            null
                        }

                        activity.goWebApp(intent?.dataString)
                    } catch (e: Exception) {
                        AppLog.logError(e)
                    }
                } else if (url.startsWith("intent")) {
                    // An intent: URI opens its data in the installed app, otherwise the store page
                    // for its package; a parse failure is swallowed and the URL is still blocked.
                    try {
                        val intent: Intent =
                            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)!!

                        if (activity.isInstall(intent)) {
                            activity.goWebApp(intent.dataString)
                        } else {
                            activity.goMarket(intent.`package`)
                        }
                    } catch (e: URISyntaxException) {
                    }
                } else if (url.startsWith("idus://client")) {
                    // App deep links go to DeepLinkHandler instead of the WebView.
                    DeepLinkHandler.openUri(activity, url)
                } else if (url.contains("http://goto.kakao.com/") || url.contains("intent") || url.contains(
                        "bit.ly"
                    ) || url.contains("link.tumblbug.com") || url.contains(
                        "youtube.com"
                    ) || url.startsWith("tumblbug://")
                ) {
                    // A fixed set of hosts and schemes, plus any URL containing "intent" that did
                    // not start with it, opens in an external viewer as a new task.
                    try {
                        // 외부 앱으로 링크 열기
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        AppLog.logError(e)
                    }
                } else if (url.contains("mailto")) {
                    val addr = url.split(":".toRegex()).toTypedArray()
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        type = "text/html"
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(addr[1]))
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            activity.resources.getString(R.string.id_011_About_HowToContact)
                        )
                        putExtra(Intent.EXTRA_TEXT, "")
                    }
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.resources.getString(R.string.id_025_email)
                        )
                    )
                } else if (url.startsWith("tel:")) {
                    // ACTION_DIAL only fills in the number in the dialer; the user still places
                    // the call.
                    val callIntent =
                        Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    activity.startActivity(callIntent)
                } else if (request?.let { Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && it.isRedirect }
                        ?: view?.canGoBack().toBooleanOrFalse()) {
                    // With a request the elvis never applies, since let yields a non-null Boolean,
                    // so only redirects on API N+ are reloaded here with headers; legacy calls
                    // reload whenever the view has history.
                    view?.loadUrl(
                        url,
                        activity.buildRequestHeaders(
                            url
                        )
                    )
                } else {
                    // Everything unmatched loads normally inside the WebView.
                    return false
                }
                return true
            } catch (e: Exception) {
                return true
            }
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?
        ) {
            super.onPageFinished(view, url)

            // dismiss() returns Unit, so also always runs when a dialog exists and clears the
            // reference.
            if (!(activity.isFinishing || activity.isDestroyed)) {
                loadingDialog?.dismiss()?.also {
                    loadingDialog = null
                }
            }
            // Clearing history after each finished page means later canGoBack checks, in the back
            // callback and in handleUrl, see nothing from before this page.
            view?.clearHistory()
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)

            // Any previous dialog is dismissed before being replaced, so at most one loading
            // dialog is referenced; it is cancelable, so back can close it.
            if (!(activity.isFinishing || activity.isDestroyed)) {
                loadingDialog?.dismiss()
                loadingDialog = Dialog(activity).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.view_loading_transparent)
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setCancelable(true)
                    show()
                }
            }
        }

        /**
         * Deprecated overload; it only hides the loading dialog and leaves the error page to the
         * WebView.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            if (!(activity.isFinishing || activity.isDestroyed)) {
                loadingDialog?.dismiss()?.also {
                    loadingDialog = null
                }
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The base implementation cancels the request, so the dialog below informs the user
            // and its button cancels again.
            super.onReceivedSslError(view, handler, error)

            try {
                val err: Int? = error?.primaryError
                AppLog.logWarn(
                    "ssl error : $err ${error?.url ?: ""}}  > ${error?.toString()}"
                )

                val curUrl: String = view?.url ?: ""
                // The four certificate errors get their numeric code in brackets before a shared
                // message; any other error gets a generic text.
                val errMsg: String = when (error?.primaryError) {
                    SslError.SSL_EXPIRED -> "[${SslError.SSL_EXPIRED}]" +
                        activity.getString(R.string.ssl_error_untrusted_certificates)

                    SslError.SSL_NOTYETVALID -> "[${SslError.SSL_NOTYETVALID}]" +
                        activity.getString(R.string.ssl_error_untrusted_certificates)

                    SslError.SSL_IDMISMATCH -> "[${SslError.SSL_IDMISMATCH}]" +
                        activity.getString(R.string.ssl_error_untrusted_certificates)

                    SslError.SSL_UNTRUSTED -> "[${SslError.SSL_UNTRUSTED}]" +
                        activity.getString(R.string.ssl_error_untrusted_certificates)

                    else -> activity.resources.getString(
                        R.string.sslErrorDesc
                    )
                }
                // Current page URL and message are joined with no separator.
                val result = "$curUrl$errMsg"

                // 경고창 띄우기
                AlertDialog.Builder(activity).apply {
                    setTitle(R.string.sslErrorTitle)
                    setMessage(result)
                    // Cancel and dismissing the dialog both end the same way, with
                    // handler.cancel().
                    setNegativeButton(R.string.id_001_cancle1) { _, _ -> handler?.cancel() }
                    setOnCancelListener { handler?.cancel() }
                    create()
                    show()
                }
            } catch (e: Exception) {
                AppLog.logError(e)
            }
        }
    }
}
