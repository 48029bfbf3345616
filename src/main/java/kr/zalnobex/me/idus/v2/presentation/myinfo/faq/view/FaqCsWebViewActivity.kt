/*
 * Shows the FAQ list as a web page inside a WebView on this screen and routes the view model's
 * events and errors to their own observers. The binding is inflated and set as content first. The
 * helper is then attached to the WebView and view model, the view model is started, and the
 * observers are registered. Only after that is the page loaded. The back button walks back through
 * the page history before it leaves the screen.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.faq.view

import android.os.Bundle
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.jalveren.iduscommon.v2.util.CustomToast
import md0.FaqCsErrorObserver
import md0.FaqCsObserver
import nd0.FaqCsWebViewModel
import pk.WebViewHelper
import so.ActivityFaqCsWebviewBinding
import vf.BaseActivity

class FaqCsWebViewActivity : BaseActivity() {
    private val customToast: CustomToast by lazy { CustomToast(this, this) }
    lateinit var binding: ActivityFaqCsWebviewBinding
    private val viewModel = FaqCsWebViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaqCsWebviewBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FaqCsWebViewActivity
            viewModel = this@FaqCsWebViewActivity.viewModel
        }
        setContentView(binding.root)

        // Attaching before the first loadUrl call means whatever the helper sets up on the WebView
        // is already in place for the first page.
        WebViewHelper.attach(this, binding.webview, viewModel)

        viewModel.start()

        viewModel.events.liveData().observe(this, FaqCsObserver(this))
        viewModel.events.errors.observe(this, FaqCsErrorObserver(this))

        // The path is appended with no separator, so shareUrl has to end where the path can follow
        // directly.
        val url = IDusConfig.shareUrl + "board/faq/list?platform=a"
        binding.webview.loadUrl(url)
    }

    override fun onBackPressed() {
        // Back first pops pages visited inside the WebView, and the activity closes only once
        // there is no history left.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        internal const val INITIAL_VALUE = 0
    }
}
