/*
 * Hosts a web view that loads the FAQ list page built from the configured notice base URL and
 * binds the screen to a PaymentState view model. onCreate wires the binding, applies the web view
 * defaults, initializes the view model, and registers both event observers before the first
 * loadUrl. uiEvent values go to onFaqState, which shows the url of an AnniversaryUrlEvent as a
 * toast and ignores every other event. stateEvent values go to EventObserver3. The back-press
 * callback walks the web history first.
 */
package kr.zalnobex.me.idus.presentation.myinfo.faq.view

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.e0_2
import base.BaseActivity
import databinding.ActivityFaqCsWebviewBinding
import kr.zalnobex.me.idus.common.config.IDusConfig
import app.observer.EventObserver3
import app.model.ToastPresenter
import payment.state.PaymentState
import app.util3.setupWebViewDefaults
import app.result5.BaseState
import webevent.WebViewEvent.Bridge.AnniversaryUrlEvent
import app.util3.ConsumableEvent

class FaqCsWebViewActivity : BaseActivity() {
    private val viewModel = PaymentState()
    /**
     * The presenter is built on first toast only, and the same instance serves every later toast.
     */
    val lazyViewModel = lazy { ToastPresenter(this, this) }
    lateinit var binding: ActivityFaqCsWebviewBinding

    companion object {
        private const val INITIAL_STATE = 0
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Each press steps back one page in the web history; only when no history remains does
            // the activity close.
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            }
            else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState
        )
        binding = ActivityFaqCsWebviewBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FaqCsWebViewActivity
            item = viewModel
        }
        setContentView(binding.root)
        // Applied before initialize and loadUrl, so the page never loads in a web view without its
        // defaults and view model.
        binding.webview.setupWebViewDefaults(this@FaqCsWebViewActivity, viewModel)
        viewModel.initialize()
        val events = viewModel.entityEvents
        events.uiEvent.observe(this@FaqCsWebViewActivity, { onFaqState(it) })
        events.stateEvent.observe(this@FaqCsWebViewActivity, EventObserver3(12, this@FaqCsWebViewActivity))
        // The path is appended directly, so the configured base must end with a slash to form a
        // valid URL.
        binding.webview.loadUrl("${IDusConfig.noticeUrl}board/faq/list?platform=a")
        // Registered with this activity as owner, so the callback is removed when the lifecycle is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    // Moved here from app.observer.UiEventObserver kind 17 (built only here).
    private fun onFaqState(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
            ?.getContentIfNotHandled()
            ?.let {
                // A null event, or one whose content was already taken, ends the handler without a
                // toast.
                val activity = this@FaqCsWebViewActivity
                when (it) {
                    is AnniversaryUrlEvent -> {
                        ((activity.lazyViewModel
                            .value) as ToastPresenter?)
                            ?.showToast(it.url)
                        return
                    }
                    else -> {
                        return
                    }
                }
            }
    }
}
