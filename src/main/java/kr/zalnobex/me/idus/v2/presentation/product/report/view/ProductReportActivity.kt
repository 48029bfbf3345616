/*
 * Shows a product report page inside a WebView under a toolbar and asks for confirmation before
 * the user leaves. onCreate inflates the binding and wires the WebView helper to the ViewModel. It
 * then observes the ViewModel's event and message streams and loads either the report center URL
 * from the intent or a trust-center page built from the product uuid. Back presses walk the
 * WebView history first and only offer to leave once there is no page left to go back to.
 */
package kr.zalnobex.me.idus.v2.presentation.product.report.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityProductReportBinding
import di.ViewModelFactories
import dialog.AlertDialogBuilder
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import report.ProductReportViewModel
import report.ProductReportViewModelFactory
import reportobserver.ProductReportEventObserver
import reportobserver.ProductReportMessageObserver
import base.BaseActivity
import webview.WebViewHelper

class ProductReportActivity : BaseActivity() {

    // region ViewModel

    lateinit var viewModelFactory: ProductReportViewModel.Factory

    /**
     * Created on first access, which happens during onCreate, so viewModelFactory must be assigned
     * before then. The factory only supplies the string provider; the ViewModel itself is
     * constructed here with the product uuid.
     */
    private val viewModel: ProductReportViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as ProductReportViewModelFactory
        ViewModelProvider(
            this,
            ViewModelFactories.from(ProductReportViewModel(productUuid, factory.stringProviderProvider.get()))
        ).get(ProductReportViewModel::class.java)
    }

    // endregion ViewModel

    // region field

    lateinit var binding: ActivityProductReportBinding
    /**
     * A missing extra becomes an empty string rather than null.
     */
    private val productUuid: String by lazy { intent.getStringExtra("key_product_uuid").orEmpty() }
    /**
     * Empty when the extra is absent, which selects the trust-center fallback in onCreate.
     */
    private val reportCenterUrl: String by lazy { intent.getStringExtra("key_report_center_url").orEmpty() }

    private val customToast: CustomToast by lazy { CustomToast(this, this) }

    // endregion field

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductReportBinding.inflate(layoutInflater)
        // Lets data bound in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        setContentView(binding.root)

        val webview = binding.webview
        WebViewHelper.initialize(this, webview, null)
        // This is the first access to viewModel, so the ViewModel is created at this point.
        WebViewHelper.bindViewModel(this, webview, viewModel)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        viewModel.liveEvents.event().observe(this, ProductReportEventObserver(this))
        viewModel.liveEvents.message.observe(this, ProductReportMessageObserver(this))

        // Without a report center url, fall back to the trust center page of the product
        val url = reportCenterUrl.ifEmpty {
            (IDusConfig.imageUrl + "w/product/trust-center/%s").format(viewModel.productUuid)
        }
        // Example: with no report center url and product uuid "abc", the loaded address is
        // IDusConfig.imageUrl followed by "w/product/trust-center/abc". The headers are built for
        // that same final url.
        binding.webview.loadUrl(
            url,
            WebViewHelper.createHeaders(this, url)
        )
    }

    // endregion lifecycle

    // region Back key handling

    override fun onBackPressed() {
        // Example: after following two links inside the page, the first two back presses step back
        // through the WebView history, and only the third one opens the leave dialog.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            showLeaveDialog()
        }
    }

    /**
     * The positive button finishes the activity, while the negative one only dismisses the dialog
     * so the user stays on the current page.
     */
    private fun showLeaveDialog() {
        AlertDialogBuilder(this).apply {
            message = getString(R.string.out_of_page_message)
            setPositiveButton(
                R.color.gray_scale01,
                getString(R.string.id_052_ok2),
                { _, _ -> this@ProductReportActivity.finish() }
            )
            negativeButton = createButton(
                R.color.colorPrimary,
                getString(R.string.id_056_cancle2),
                { dialog, _ -> dialog.dismiss() }
            )
        }.build().show()
    }

    // endregion Back key handling

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
