package kr.zalnobex.me.idus.presentation.anniversary.mission.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import anniversary.web.AnniversaryMissionJsBridge
import base.BaseActivity
import app.binding2.WebViewBinding
import sale.bus.EventBus
import com.google.android.gms.internal.measurement.k4_2
import event.MissionEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel.AnniversaryMissionViewModel
import app.util3.buildRequestHeaders
import app.util3.configureWebSettings
import app.util3.setupWebViewDefaults
import factory.viewModelFactoryOf

class AnniversaryMissionWebActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    @Inject
    lateinit var viewModelFactory: AnniversaryMissionViewModel.ViewModelFactory

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(url)),
            defaultViewModelCreationExtras
        )[AnniversaryMissionViewModel::class.java]
    }

    lateinit var binding: WebViewBinding

    lateinit var javascriptInterface: AnniversaryMissionJsBridge

    // Activity Result APIs
    private val launcherFirst: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    private val launcherSecond: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    private val subscription: Disposable = EventBus.observe(MissionEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            javascriptInterface.notifyCompleteUserCertification()
        }

    // Lazy properties
    val missionTitle: String by lazy { intent.getStringExtra(TITLE)!! }

    private val url: String by lazy { intent.getStringExtra(WEB_URL)!! }

    val interationType: String by lazy { intent.getStringExtra(INTERACTION_TYPE)!! }

    private var firstResume = true
    var certificationPending = false

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with (binding.webView) {
                if (canGoBack()) {
                    goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /*
        LIFECYCLE
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewBinding.inflate(layoutInflater, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        with (binding.webView) {
            setupWebViewDefaults(this@AnniversaryMissionWebActivity)
            configureWebSettings()

            with (binding.webView) {
                javascriptInterface = AnniversaryMissionJsBridge(this@AnniversaryMissionWebActivity, this, viewModel)
            }
            addJavascriptInterface(javascriptInterface, "android")
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        with (viewModel.eventChannel) {
            entityEvents.observe(this@AnniversaryMissionWebActivity) { postResult(it) }
            events.observe(this@AnniversaryMissionWebActivity) { handleViewEvent(it) }
        }

        k4_2.z(this) { action, callback -> invoke(action, callback) }

        loadUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) javascriptInterface.webViewResume()
        if (certificationPending) {
            certificationPending = false
            javascriptInterface.notifyCompleteUserCertification()
        }
        firstResume = false
    }

    /*
        LOGIC
     */
    fun loadUrl() {
        val url = viewModel.url
        if (url.isEmpty()) return
        val headers = this@AnniversaryMissionWebActivity.buildRequestHeaders(url)
        binding.webView.loadUrl(url, headers)
    }
}
