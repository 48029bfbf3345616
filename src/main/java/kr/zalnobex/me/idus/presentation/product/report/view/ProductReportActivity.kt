/*
 * Hosts the product report web page in a WebView and keeps the user on it until they confirm
 * leaving. onCreate inflates the binding, connects the JavaScript bridge and WebView defaults to
 * the view model, and observes the view model's state events for toast requests. It then picks the
 * start URL, loads it with request headers, and registers the back callback. The view model is
 * built lazily from viewModelFactory and the product UUID in the launching intent. The start URL
 * is the intent's URL when it is on the configured web host, otherwise the view model's report URL
 * for that product.
 */
package kr.zalnobex.me.idus.presentation.product.report.view

import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.binding2.WebViewBinding9
import app.model.ToastPresenter
import app.util3.addJavascriptBridge
import app.util3.buildRequestHeaders
import app.util3.setupWebViewDefaults
import base.BaseActivity
import dialog.DialogBuilder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import product.report.ProductReportViewModel
import factory.createViewModelFactory
import webviewevent.WebBridgeEvent

class ProductReportActivity : BaseActivity() {

    /**
     * Must be assigned before onCreate first reads viewModelLazy, otherwise that access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ProductReportViewModel.Factory
    /**
     * Both extras read as an empty string when absent, so the URL choice below only tests for
     * emptiness, never null.
     */
    private val productUuidLazy = lazy { intent.getStringExtra(ProductRoutes.SCHEME_KEY_PRODUCT_UUID).orEmpty() }
    private val initialUrlLazy = lazy { intent.getStringExtra(ProductRoutes.SCHEME_KEY_INITIAL_URL).orEmpty() }
    /** Shows the toasts the page asks for; read by the page's state handler. */
    val toastHelper = lazy { ToastPresenter(this, this) }
    /**
     * Created without synchronization, so it must only be touched from the main thread; the
     * factory receives the product UUID once, at first access.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(viewModelFactory.create(productUuidLazy.value)),
            defaultViewModelCreationExtras
        )[ProductReportViewModel::class]
    }

    private lateinit var binding: WebViewBinding9

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Steps back through the page's own history first; the leave dialog appears only when
            // there is no history left.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                showOutOfPageDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding9.inflate(
            layoutInflater
        ).also { binding ->
            binding.lifecycleOwner = this
        }.apply {
            setContentView(root)
            webView.addJavascriptBridge(this@ProductReportActivity)
            webView.setupWebViewDefaults(this@ProductReportActivity, viewModelLazy.value)
            toolbar.setNavigationOnClickListener {
                // Goes through the back dispatcher, so the toolbar arrow follows the same
                // history-then-dialog rule as the system back key.
                onBackPressed()
            }
        }

        // The page's requests arrive through the JS bridge as states of the view model; only a
        // toast request is handled here.
        viewModelLazy.value.entityEvents.stateEvent.observe(this) { event ->
            when (val action = event.getContentIfNotHandled()) {
                is WebBridgeEvent.Action.ShowToast -> toastHelper.value.showToast(action.message)
                else -> Unit
            }
        }

        // Example: an empty intent URL, or one whose scheme or host differs from
        // IDusConfig.WEB_URL, is replaced by the report URL built from the product UUID.
        initialUrlLazy.value.let { url ->
            if (url.isEmpty() || !isWebUrl(url)) viewModelLazy.value.run { stringProvider.getReportUrl(productUuid) } else url
        }.let { url ->
            binding.webView.loadUrl(url, buildRequestHeaders(url))
        }

        // Registered only after binding is assigned, because the callback reads the lateinit
        // binding.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Compares only scheme and host, ignoring case and path; if the configured base URL has no
     * host, every URL is rejected.
     */
    private fun isWebUrl(url: String): Boolean {
        val target = Uri.parse(url)
        val base = Uri.parse(IDusConfig.WEB_URL)
        return !base.host.isNullOrEmpty() &&
            target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true)
    }

    private fun showOutOfPageDialog() {
        DialogBuilder(this).apply {
            title = getString(R.string.out_of_page_message)
            // Confirming finishes the activity; cancelling has an empty listener, so the page
            // stays open.
            positiveButton =
                createButton(
                    color = R.color.gray_scale01,
                    text = getString(R.string.id_052_ok2)
                ) { _, _ ->
                    finish()
                }
            negativeButton =
                createButton(
                    color = R.color.colorPrimary,
                    text = getString(R.string.id_056_cancle2),
                    listener = { _, _ -> }
                )
        }.buildDialog().show()
    }

    private companion object {
        private val NO_FLAGS = 0
    }
}
