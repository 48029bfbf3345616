/*
 * Shows a web page in a WebView, taking the URL, title and flags from intent extras that
 * Launcher.start writes. onCreate binds the layout to a WebViewModel built from those extras,
 * attaches the JavaScript bridge and chrome client, and loads the view model's URL with headers
 * from WebViewHelper. The page reloads when the observed user state changes. The view model's
 * events drive back navigation, a share toast and the title click.
 */
package kr.zalnobex.me.idus.v2.presentation.webview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import bindings.WebViewClientActivityBinding
import app.util3.orFalse
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import userstate.observeUserStateChange
import viewmodelfactory.Providers
import webbridge.GameWebBridge
import webbridge.GameWebChromeClient
import webutil.WebViewHelper
import webviewmodel.WebViewModel

class WebViewClientActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: WebViewModel.Factory

    /**
     * When extras are missing, the URL falls back to an empty string and both flags to false;
     * title stays null.
     */
    private val url by lazy { intent.extras?.getString("URL").orEmpty() }
    private val title by lazy { intent.extras?.getString("TITLE") }
    private val backFlag by lazy { intent.extras?.getBoolean("BACK").orFalse() }
    private val showTitle by lazy { intent.extras?.getBoolean("SHOW_TITLE").orFalse() }

    /**
     * The view model is created on first access from the injected factory, so viewModelFactory
     * must be injected before anything reads it. This lazy is not synchronized.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(viewModelFactory.create(url, title, showTitle))
        ).get(WebViewModel::class.java)
    }

    private val customToast by lazy { CustomToast(context = this, lifecycleOwner = this) }

    private lateinit var binding: WebViewClientActivityBinding
    private lateinit var javascriptInterface: GameWebBridge

    /**
     * Lets onResume tell the launch resume apart from later returns to the screen.
     */
    private var isFirstResume: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewClientActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@WebViewClientActivity
            this.viewModel = this@WebViewClientActivity.viewModel
        }
        setContentView(binding.root)

        with(binding.webView) {
            // The bridge is kept in a field because onResume calls into it; it is assigned here,
            // before any resume can run.
            javascriptInterface = WebViewHelper.createBridge(
                context = this@WebViewClientActivity,
                webView = this,
                viewModel = viewModel,
            )

            webChromeClient = GameWebChromeClient(activity = this@WebViewClientActivity)
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewModel.event.asLiveData().observe(this, ::handleEvents)

        // Reload the page whenever the observed state changes
        observeUserStateChange(this) {
            loadUrl()
        }

        loadUrl()
    }

    private fun handleEvents(event: WebViewEvents) {
        when (event) {
            // Follows the same rule as backPressedCallback: it goes back in history only when BACK
            // was true and the WebView has a page to return to, and otherwise closes the activity.
            WebViewEvents.WebViewOnBackPressed -> if (backFlag && binding.webView.canGoBack()) binding.webView.goBack() else finish()
            is WebViewEvents.WebViewShareItem -> customToast.showMessageWithLottie(event.messageResId)
            is WebViewEvents.WebViewTitleClickEvent -> {
                // A title click is forwarded only when the launch title equals the
                // webview_title_hidden_hidden string.
                if (title == resources.getString(R.string.webview_title_hidden_hidden)) {
                    viewModel.onWebViewTitleClicked()
                }
            }
        }
    }

    private fun loadUrl() {
        // Reads the view model's URL rather than the extra, and does nothing when that URL is
        // empty.
        val webUrl = viewModel.url
        if (webUrl.isEmpty()) return

        WebViewHelper.buildHeaders(this, webUrl)
            .also { headers ->
                binding.webView.loadUrl(webUrl, headers)
            }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onCreate's own load, so the bridge's resume and
        // notification-state calls run only on later resumes, such as after coming back from
        // another screen.
        if (isFirstResume.not()) {
            javascriptInterface.webViewResume()
            javascriptInterface.getNotificationAgreeState()
        }

        isFirstResume = false
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (backFlag && binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    companion object Launcher {

        @JvmOverloads
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            backEnabled: Boolean? = true,
            showTitle: Boolean? = true
        ) {
            // These keys must match the ones the lazy properties read; a boolean extra stored
            // under a different key reads back as false.
            val intent = Intent(context, WebViewClientActivity::class.java).apply {
                putExtra("URL", url)
                putExtra("TITLE", title)
                putExtra("BACK", backEnabled)
                putExtra("SHOW_TITLE", showTitle)
            }

            context.startActivity(intent)
        }
    }
}
