package kr.zalnobex.me.idus.presentation.order.receipt.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.args.IntentExtras
import base.BaseActivity
import app.binding2.ScrollWebBinding
import sale.bus.EventBus as RxBus
import com.google.android.gms.internal.measurement.k4_2
import app.dialog3.CommonDialog
import app.event4.RefreshEvent
import app.model.ToastPresenter
import webviewevent.WebBridgeEvent
import factory.viewModelFactoryOf
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.args.NoticeItem
import app.util3.buildRequestHeaders
import app.util3.setupWebViewDefaults
import ads.events.FullscreenChromeClient
import ads.events.JsBridge

/**
 * 결제 영수증 상세를 웹뷰로 표시하는 화면.
 */
class ReceiptDetailActivity : BaseActivity() {

    private lateinit var binding: ScrollWebBinding

    @Inject lateinit var viewModelFactory: NoticeItem.Factory

    /**
     * A missing extra becomes an empty string rather than null, so the view model factory always
     * receives non-null values. The starters (order total, refund) put the receipt's title, notice
     * and url under KEY_TITLE, KEY_NOTICE and KEY_URL.
     */
    private val notice by lazy { intent.extras?.getString("KEY_NOTICE") ?: "" }

    private val receiptUrl by lazy { intent.extras?.getString("KEY_URL") ?: "" }

    /**
     * Created on first access, which must come after injection has filled viewModelFactory; the
     * lazy ids are read at that moment.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(extraTitle ?: "", notice, receiptUrl)),
            defaultViewModelCreationExtras,
        )[NoticeItem::class]
    }

    /*** 웹뷰에서 동작할 자바스크립트 인터페이스 구현체 */
    private lateinit var javascriptInterface: JsBridge

    /*** 사용자 인증 결과 대기 중 여부 */
    private var certificationPending = false

    private var resultPending = false

    /*** 이벤트 버스 이벤트 구독: the refresh posted after an external user certification succeeded */
    private val subscription = RxBus.listen(RefreshEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { certificationPending = true }

    val toastHelper = lazy { ToastPresenter(this, this) }

    private val extraTitle by lazy {
        intent.getStringExtra(IntentExtras.TITLE)
    }

    /*** 뒤로가기 처리: 안내 메시지가 있으면 확인 다이얼로그를 띄우고, 없으면 화면을 닫는다 */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A non-empty message means leaving needs confirmation; the dialog's ok action
            // finishes the screen, cancel keeps it open.
            when (message.length > 0) {
                true -> CommonDialog(
                    this@ReceiptDetailActivity,
                    contentBody = message,
                    showFirstFlag = true,
                    fourthLabel = getString(R.string.cancel),
                    fifthLabel = getString(R.string.id_000_ok1),
                    thirdAction = {
                        finish()
                    },
                ).show()
                else -> finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScrollWebBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ReceiptDetailActivity
            setPageState(viewModel)
        }
        setContentView(binding.root)

        // Must run after the binding is set, since it configures the web view and returns the
        // bridge that onResume later calls.
        javascriptInterface = binding.webView.setupWebViewDefaults(this, viewModel)

        binding.webView.webChromeClient = FullscreenChromeClient(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // The page's requests arrive through the JS bridge as web bridge actions on the view model's
        // state stream: a toast, or the payment result, which is handed back to the caller.
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            when (val action = event.getContentIfNotHandled()) {
                is WebBridgeEvent.Action.ShowToast -> toastHelper.value.showToast(action.message)
                is WebBridgeEvent.Action.PaymentResult -> {
                    setResult(RESULT_OK, Intent().putExtra("KEY_PAYMENT_IS_SUCCESS", action.isSuccess))
                    finish()
                }
                else -> { }
            }
        }

        k4_2.z(this) {
            loadReceiptUrl()
        }

        // Loads immediately as well; the callback above reloads the same URL again when it fires.
        loadReceiptUrl()
    }

    /***
     * [viewModel]에서 제공한 URL이 비어 있지 않을 경우 [binding.webView]에 URL을 할당하여 로딩.
     */
    private fun loadReceiptUrl() {
        // An empty URL loads nothing, leaving the web view blank instead of requesting an empty
        // address.
        viewModel.url.takeIf { url ->
            url.isNotEmpty()
        }?.let { url ->
            binding.webView.loadUrl(url, buildRequestHeaders(url))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The bus subscription is created with the activity, so it is disposed here to stop events
        // reaching the view model after destruction.
        subscription.dispose()
    }

    private var isFirstResume = true
    private var message: String = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onResume() {
        super.onResume()

        // Skipped on the first resume, which follows onCreate, so the page only gets resume and
        // notification state calls on returns to this screen.
        if (!isFirstResume) {
            javascriptInterface.webViewResume()
            javascriptInterface.getNotificationAgreeState()
        }

        if (certificationPending) {
            // Cleared before notifying so a later resume does not report the same certification
            // twice.
            certificationPending = false
            javascriptInterface.notifyCompleteUserCertification()
        }

        isFirstResume = false
    }
}
