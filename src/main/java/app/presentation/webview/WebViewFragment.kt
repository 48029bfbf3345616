/*
 * Shows the page named by the "url" argument in a WebView, driven by a LinkState view model and a
 * JavaScript bridge. The binding is inflated once and reused when the view is recreated, and the
 * WebView and two event bus subscriptions live until onDestroy. The first onResume loads the page
 * and later ones resume the bridge. A bottom-navigation reselect is passed to the page on the next
 * resume.
 */
package app.presentation.webview

import ads.events.CustomWebViewClient
import ads.events.JsBridge
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.binding2.WebViewBinding
import app.event4.AgreeStateEvent
import app.event4.OnReSelectedBottomNavigation
import base.BaseFragment
import app.link.LinkState
import app.context.IdProvider
import app.model.ToastPresenter
import kr.zalnobex.me.idus.presentation.webview.view.WebViewActivity
import app.util3.buildRequestHeaders
import app.util3.setupWebView
import factory.createViewModelFactory
import com.google.android.gms.internal.measurement.k4_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy
import sale.bus.EventBus

class WebViewFragment : BaseFragment() {
    /**
     * Empty when there are no arguments or no "url" key.
     */
    private val lazyUrl by lazy { arguments?.getString("url").orEmpty() }

    lateinit var viewModelFactory: LinkState.LinkStateFactory

    /**
     * Built without locking on first access; viewModelFactory must be assigned by then, or the
     * lateinit read throws.
     */
    val viewModel: LinkState by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(false, lazyUrl, ""))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[LinkState::class]
    }

    lateinit var binding: WebViewBinding

    private lateinit var javascriptInterface: JsBridge

    /**
     * Set by the reselect subscription and consumed in onResume, so any number of events before
     * one resume yields a single notification.
     */
    private var pendingCertification = false

    private fun loadUrl() {
        val url = viewModel.url
        // Nothing loads when the URL is empty or the fragment has no context.
        if (url.isEmpty().not()) {
            context?.let { context -> binding.webView.loadUrl(url, context.buildRequestHeaders(url)) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as owner, so it is removed on destroy; it stays disabled
        // until onResume.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    private var firstResume = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reusing the binding keeps the WebView and its loaded page when the view is recreated,
        // and it skips initialize below.
        if (::binding.isInitialized) return binding.root

        binding = WebViewBinding.inflate(
            inflater, container, false
        ).apply {
            lifecycleOwner = this@WebViewFragment
            setItem(viewModel)
        }

        viewModel.initialize()
        activity?.run {
            val webView = binding.webView
            // The bridge is assigned only when an activity is present, and later onResume calls
            // read it.
            javascriptInterface = webView.setupWebView(
                this, CreateBy.HomeTab, viewModel
            )

            webView.webViewClient = CustomWebViewClient(this, false, viewModel)
        }

        k4_2.z(this) { }

        return binding.root
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            // The WebView is detached from its parent before destroy() tears it down.
            binding.webView.apply {
                (parent as? ViewGroup)?.removeView(this)
                destroy()
            }
        }
        super.onDestroy()
        agreeStateSubscription.dispose()
        certificationSubscription.dispose()
    }

    /**
     * Both subscriptions start at construction and deliver on the main thread, as onResume runs,
     * until onDestroy disposes them.
     */
    private val agreeStateSubscription: Disposable = EventBus.observe(AgreeStateEvent::class.java).run {
        observeOn(AndroidSchedulers.mainThread())
    }.subscribe { }

    private val certificationSubscription: Disposable = EventBus.observe(OnReSelectedBottomNavigation::class.java).run {
        observeOn(AndroidSchedulers.mainThread())
    }.subscribe { pendingCertification = true }

    override fun onPause() {
        super.onPause()
        // Back presses are intercepted only while the fragment is resumed.
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            loadUrl()
        } else {
            javascriptInterface.webViewResume()
            javascriptInterface.getNotificationAgreeState()
        }
        if (pendingCertification) {
            pendingCertification = false
            javascriptInterface.notifyCompleteUserCertification()
        }
        firstResume = false
        backPressedCallback.isEnabled = true
    }

    private val backPressedCallback = object : OnBackPressedCallback(false) {
        private var lastBackPressedTime = 0L

        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return
            }
            // Example: a press at 10000 ms followed by one at 11500 ms finishes, since 12000 >
            // 11500. A press at 12500 ms shows the toast again and restarts the window.
            if (lastBackPressedTime + TimeUnit.SECONDS.toMillis(2) > System.currentTimeMillis()) {
                activity?.finishAffinity()
                return
            }
            context?.let { context ->
                Toast.makeText(context, resources.getString(R.string.id_111_finishMsg), Toast.LENGTH_SHORT).show()
            }
            lastBackPressedTime = System.currentTimeMillis()
        }
    }

    val lazyBridge by lazy {
        IdProvider(24, this).invoke() as ToastPresenter?
    }
}
