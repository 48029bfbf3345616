/*
 * Shows a chatbot page in a web view. The address comes from the launch intent and passes through
 * the factory-built view model, which normalizes it. It is then loaded with headers from
 * buildRequestHeaders, and an empty address loads nothing. Back presses step back through the web
 * history before closing the screen. A repeat launch reaches onNewIntent, which loads the new
 * address only while the web view has no page. From the second resume on, the JavaScript bridge is
 * told the view resumed.
 */
package kr.zalnobex.me.idus.presentation.chatbot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import ads.events.JsBridge
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.WebViewBinding
import app.model.ToastPresenter
import factory.viewModelFactoryOf
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.util3.addJavascriptBridge
import app.util3.buildRequestHeaders
import app.util3.configureWebSettings
import app.util3.setupWebViewDefaults

class ChatbotWebActivity : BaseActivity() {

    private lateinit var binding: WebViewBinding

    @Inject
    lateinit var viewModelFactory: ChatbotViewModel.ViewModelFactory

    lateinit var javascriptInterface: JsBridge

    /**
     * Empty when the extra is missing, in which case loadUrl returns without loading.
     */
    private val url by lazy {
        intent.getStringExtra(EXTRA_URL) ?: ""
    }

    val webConfig by lazy {
        ToastPresenter(this, this)
    }

    /**
     * First read in onCreate. ViewModelProvider returns the instance already in viewModelStore if
     * there is one, so a kept view model's url is used rather than the intent's.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(url)),
            defaultViewModelCreationExtras
        )[ChatbotViewModel::class]
    }

    /**
     * Lets onResume skip the bridge call on the resume that directly follows onCreate.
     */
    private var firstResume = true

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Pages visited inside the web view are unwound one at a time; only with no history
            // left does back close the activity.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    private fun loadUrl() {
        val url = viewModel.url
        if (url.isEmpty()) {
            return
        }
        binding.webView.loadUrl(url, buildRequestHeaders(url))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        binding.webView.apply {
            setupWebViewDefaults(this@ChatbotWebActivity)
            configureWebSettings()
            // Needs the view model, so this is where the lazy view model is first created.
            javascriptInterface = addJavascriptBridge(this@ChatbotWebActivity, viewModel)
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Any UI event from the view model closes the screen, whatever its content.
        viewModel.entityEvents.uiEvent.observe(this) {
            finish()
        }
        k4_2.z(this) {
            finish()
        }
        loadUrl()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a web view with no loaded page takes the new address; an open conversation is left
        // as it is.
        if (binding.webView.url.isNullOrEmpty()) {
            intent?.extras?.getString(EXTRA_URL)?.let {
                viewModel.url = it
                viewModel.normalizeUrl()
                loadUrl()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            javascriptInterface.webViewResume()
        }
        firstResume = false
    }

    object Launcher {

        fun start(context: Context, url: String) {
            Intent(context, ChatbotWebActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                // Single-top with reorder-to-front brings an existing instance forward and routes
                // the new address to onNewIntent instead of stacking a second chatbot.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }.also(context::startActivity)
        }
    }

    companion object {
        private const val EXTRA_URL = "URL"
    }
}
