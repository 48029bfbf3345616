/*
 * Hosts a WebView whose URL, title and back behavior come from intent extras, which the Navigator
 * helpers set. onCreate builds the binding, creates the view model, sets up the WebView bridge and
 * back handling, then loads the URL. A certification event sets two flags. The next onResume uses
 * one flag to tell the page, and the callback registered in onCreate uses the other to reload.
 */
package kr.zalnobex.me.idus.presentation.webview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import sale.bus.EventBus
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.ImageWebBinding
import app.dialog3.CommonDialog
import events.CertificationEvent
import factory.viewModelFactoryOf
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.link.LinkState
import ads.events.FullscreenChromeClient
import ads.events.JsBridge
import app.util3.buildRequestHeaders
import app.util3.setupWebViewDefaults

class WebViewClientActivity : BaseActivity() {

    /**
     * Built on first access, with no locking, from the injected factory. An absent URL becomes an
     * empty string. It must not be read before viewModelFactory is injected.
     */
    val viewModel: LinkState by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(showTitle, url.orEmpty(), pageTitle)),
            defaultViewModelCreationExtras
        ).get(LinkState::class)
    }

    private val pageTitle by lazy { intent.getStringExtra(EXTRA_TITLE) }

    private val url by lazy { intent.getStringExtra(EXTRA_URL) }

    /**
     * Defaults to true, so web history navigation stays on unless a caller turns it off.
     */
    private val backEnabled by lazy {
        intent.getBooleanExtra(EXTRA_BACK, true)
    }

    private val showTitle by lazy {
        intent.getBooleanExtra(EXTRA_SHOW_TITLE, false)
    }

    private val agreementState by lazy {
        intent.getBooleanExtra(EXTRA_AGREE, false)
    }

    @Inject
    internal lateinit var viewModelFactory: LinkState.LinkStateFactory

    /**
     * Lets onResume skip the bridge calls on the resume that directly follows onCreate.
     */
    private var firstResume = true

    private lateinit var binding: ImageWebBinding

    /**
     * Subscribes when the activity is constructed and delivers events on the main thread. The
     * subscription is disposed in onDestroy.
     */
    private val subscription = EventBus.observe(CertificationEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            pendingCertification = true
            loadPending = true
        }

    private var message: String = ""

    /**
     * Does nothing when the view model's URL is empty. Otherwise it loads the URL with headers
     * built for that same URL.
     */
    fun loadInitialUrl() {
        val url =
            viewModel.url.takeIf { it.isNotEmpty() } ?: return

        binding.webView.loadUrl(url, buildRequestHeaders(url))
    }

    /**
     * Order of checks: go back in web history if allowed, otherwise ask for confirmation when
     * message is set, otherwise close.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (backEnabled && binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else if (message.isNotEmpty()) {
                // The dialog's thirdAction closes the activity.
                CommonDialog(
                    context = this@WebViewClientActivity,
                    contentBody = message,
                    fifthLabel = getString(R.string.id_000_ok1),
                    thirdAction = { finish() },
                    showFirstFlag = true,
                    fourthLabel = getString(R.string.cancel)
                ).show()
            } else {
                finish()
            }
        }
    }

    private lateinit var javascriptInterface: JsBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageWebBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this

        // This first read of viewModel creates it through the lazy delegate.
        binding.viewModel = viewModel
        setContentView(binding.root)

        binding.webView.apply {
            // Stores the bridge here because onResume calls it, and onResume always runs after
            // onCreate.
            javascriptInterface = setupWebViewDefaults(this@WebViewClientActivity, viewModel)
            webChromeClient = FullscreenChromeClient(this@WebViewClientActivity)
        }
        // With back navigation off, the image shows a close icon.
        if (!backEnabled) {
            binding.image.setImageResource(R.drawable.ic_icon_close_p_5)
        }
        // Tying the callback to this lifecycle removes it automatically when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // When loadPending is set, clears it and reloads the start URL.
        k4_2.z(this) {
            if (loadPending) {
                loadPending = false
                loadInitialUrl()
            }
        }

        loadInitialUrl()
    }

    override fun onDestroy() {
        // The binding may never have been set if onCreate stopped early. The WebView is detached
        // from its parent before it is destroyed.
        if (this::binding.isInitialized) {
            binding.webView.apply {
                (parent as? ViewGroup)?.removeView(this)
                destroy()
            }
        }
        super.onDestroy()
        subscription.dispose()
    }

    override fun onResume() {
        super.onResume()
        // From the second resume on, resumes the page through the bridge and asks for the
        // notification agreement state.
        if (firstResume.not()) {
            javascriptInterface.webViewResume()
            javascriptInterface.getNotificationAgreeState()
        }
        // Runs on any resume, including the first, and clears the flag so the page is told only
        // once per event.
        if (pendingCertification) {
            pendingCertification = false
            javascriptInterface.notifyCompleteUserCertification()
        }
        firstResume = false
    }

    internal var pendingCertification = false

    internal var loadPending = false

    object Navigator {

        /**
         * Always asks for the title to be shown.
         */
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            backEnabled: Boolean = true
        ) = context.startActivity(Intent(context, WebViewClientActivity::class.java).apply {
            putExtra(EXTRA_URL, url)
            putExtra(EXTRA_TITLE, title)
            putExtra(EXTRA_BACK, backEnabled)
            putExtra(EXTRA_SHOW_TITLE, true)
        })

        /**
         * Always turns back navigation on. A null showTitle is read back as false, the default in
         * getBooleanExtra.
         */
        fun launch(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            url: String,
            title: String? = null,
            showTitle: Boolean? = true
        ) = launcher.launch(Intent(context, WebViewClientActivity::class.java).apply {
            putExtra(EXTRA_URL, url)
            putExtra(EXTRA_TITLE, title)
            putExtra(EXTRA_BACK, true)
            putExtra(EXTRA_SHOW_TITLE, showTitle)
        })
    }

    companion object {
        const val EXTRA_TITLE = "TITLE"
        const val EXTRA_URL = "URL"
        const val EXTRA_BACK = "BACK"
        const val EXTRA_AGREE = "AGREE"
        const val EXTRA_SHOW_TITLE = "SHOW_TITLE"
        const val EXTRA_RESULT = "RESULT"
    }
}
