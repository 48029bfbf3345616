/*
 * Runs a web checkout page for one order inside a WebView and reports back to its launcher when
 * payment fails. The companion's starter packs the order number, URL and optional flags into the
 * intent, and lazy properties read them back. The view model is built from the URL, the order
 * number and an order-complete presenter. onCreate first sends users without a usable uuid to
 * login, then wires the web client, JS bridge and back handler, and either loads the page directly
 * (gift) or saves the order id so that a later state event triggers a POST. A payment result on
 * the view model's state stream either flags a return to the main screen or cancels with a toast
 * and RESULT_CANCELED.
 */
package kr.zalnobex.me.idus.presentation.payment.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ads.events.FullscreenChromeClient
import app.binding2.WebPageBinding
import app.dialog3.CommonDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.payment.BasePaymentWebActivity
import app.logging2.AppLog
import app.marker.Marker
import app.order.complete.OrderCompletePresenter
import app.order.web.OrderWebViewModel
import app.analytics.model.AnalyticsPayment
import app.analytics.model.OrderTempBase
import app.analytics.model.GiftCardPaymentInfo
import app.analytics.model.PaymentLogInfo
import session.UserSession
import webviewevent.WebBridgeEvent
import factory.createViewModelFactory
import app.payment.web.BankPayInstaller as PaymentWebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import api.wrapper.DispatchingLambda
import app.message.upload.CallbackAdapter
import discovery.newproduct.LambdaDispatcher
import app.util3.addJavascriptBridge
import app.util3.buildRequestHeaders
import app.util3.configureWebSettings

/**
 * Intent extra keys; the starter below and the lazy readers must use the same constant for each
 * value.
 */
private const val KEY_ORDER = "key_order"
private const val KEY_URL = "key_url"
private const val KEY_IS_GIFT = "key_is_gift"
private const val KEY_IS_SPONSOR = "key_is_sponsor"
private const val KEY_SPONSOR_AMOUNT = "key_sponsor_amount"
private const val KEY_ARTIST_UUID = "key_artist_uuid"
private const val KEY_ANALYTICS_INFO = "key_analytics_info"
private const val KEY_LOG_INFO = "key_log_info"
private const val PARAM_GIFT_CARD_PAYMENT_INFO = "key_gift_card_payment_info"

class PaymentWebActivity : BasePaymentWebActivity(), Marker {

    /**
     * binding and both factories are lateinit; the factories must be set before viewModel or
     * paymentArgs is first read, or that read throws.
     */
    lateinit var binding: WebPageBinding
    lateinit var orderCompletePresenterFactory: OrderCompletePresenter.Factory
    lateinit var viewModelFactory: OrderWebViewModel.Factory

    /**
     * Extras are read lazily because the activity's intent is not available while properties
     * initialise at construction; a missing order number or URL becomes "" rather than null.
     */
    private val orderNumber: String by lazy { intent.getStringExtra(KEY_ORDER).orEmpty() }

    private val url: String by lazy { intent.getStringExtra(KEY_URL).orEmpty() }

    private val isGift: Boolean by lazy { intent.getBooleanExtra(KEY_IS_GIFT, false) }

    val isSponsor: Boolean by lazy { intent.getBooleanExtra(KEY_IS_SPONSOR, false) }

    val sponsorAmount: Int by lazy { intent.getIntExtra(KEY_SPONSOR_AMOUNT, 0) }

    val artistUuid: String? by lazy { intent.getStringExtra(KEY_ARTIST_UUID) }

    val analyticsInfo: AnalyticsPayment? by lazy { intent.getParcelableExtra(KEY_ANALYTICS_INFO) }

    val logInfo: PaymentLogInfo? by lazy { intent.getParcelableExtra(KEY_LOG_INFO) }

    private val giftCardPaymentInfo: GiftCardPaymentInfo? by lazy { intent.getParcelableExtra(PARAM_GIFT_CARD_PAYMENT_INFO) }

    /**
     * The payment page's client: payment success and failure pages go to LambdaDispatcher 22 / DispatchingLambda 6,
     * the bank-pay app's answer comes back through CallbackAdapter 1 into the web view. First read in onCreate, after the binding exists and before the activity starts.
     */
    private val webViewClient: PaymentWebViewClient by lazy {
        PaymentWebViewClient(
            this,
            LambdaDispatcher(22, this),
            DispatchingLambda(6, this),
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 1, binding.webView))
        )
    }

    /**
     * Set true by a successful payment result and back to false by paymentCancel; it decides which
     * branch the back handler takes.
     */
    var returnToMain = false

    /**
     * Unsynchronised lazy, so it is meant to be first read on the main thread; building it also
     * forces paymentArgs, which needs orderCompletePresenterFactory.
     */
    private val viewModelHolder by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(url, orderNumber, paymentArgs).createViewModelFactory(),
            defaultViewModelCreationExtras,
        )[OrderWebViewModel::class.java]
    }
    val viewModel: OrderWebViewModel
        get() = viewModelHolder

    val paymentArgs by lazy {
        orderCompletePresenterFactory.create(
            checkoutInfo = logInfo,
            giftCardInfo = giftCardPaymentInfo,
            viewLifecycleOwner = this,
        )
    }

    /**
     * Enabled from creation, so it replaces the default back action. Example: after a success
     * result, back clears the activities above MainActivity and reopens it, with SINGLE_TOP
     * reusing an existing instance; otherwise a confirm dialog is shown whose action finishes this
     * screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (returnToMain) {
                val intent = Intent(this@PaymentWebActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finish()
            }
            else {
                CommonDialog(
                    context = this@PaymentWebActivity,
                    contentTitle = getString(R.string.id_212_paymentCancle),
                    contentBody = getString(R.string.id_056_cancle2),
                    fifthLabel = getString(R.string.id_052_ok2),
                    thirdAction = { this@PaymentWebActivity.finish() },
                ).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PaymentWebActivity
            viewModel
        }
        setContentView(binding.root)

        // A missing, empty or guest account uuid counts as not logged in
        val userUuid = UserSession.getInstance().userInfo?.uuid
        // Only a non-null uuid can pass; "" or the one fixed uuid still count as needing login.
        val needsLogin = if (userUuid != null) {
            try {
                userUuid == "" || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            }
            catch (_: Exception) {
                true
            }
        }
        else {
            true
        }
        // On a login redirect the screen finishes before any web setup, so the web client, bridge
        // and observers are never created for that instance.
        if (needsLogin) {
            startActivity(
                Intent(this, LogInActivity::class.java).apply {
                    putExtra("key_invite_code", null as String?)
                },
            )
            finish()
            return
        }

        binding.webView.apply {
            this.webViewClient = this@PaymentWebActivity.webViewClient
            this.webChromeClient = FullscreenChromeClient(this@PaymentWebActivity)
            configureWebSettings()
            // The JS bridge is given the view model, so page messages reach the same state stream
            // that is observed below.
            addJavascriptBridge(this@PaymentWebActivity, viewModel)
        }

        // Registering with this activity as owner ties the callback to its lifecycle, so it is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The page reports the payment through the JS bridge, which hands it to the view model as
        // WebBridgeEvent.Action.PaymentResult on its state stream; no exception comes with it. The
        // content is read without consuming it, since the log service observes the same stream.
        viewModel.entityEvents.stateEvent
            .observe(
                this,
                {
                    // A null event or one of any other type is ignored here; the second observer
                    // below picks order data out of the same stream.
                    val result = it?.content as? WebBridgeEvent.Action.PaymentResult ?: return@observe
                    val success: Boolean = result.isSuccess
                    val error: Exception? = null
                    // Example: isSuccess false calls paymentCancel with a null error, so nothing
                    // is logged and only the toast and delayed finish run.
                    when (success) {
                        false -> paymentCancel(error)
                        true -> returnToMain = true
                    }
                },
            )

        // Gift orders, or any order that carries gift card info, load the view model's current URL
        // by GET with built headers. Other orders save the order id first and wait for the order
        // data event.
        if (isGift || giftCardPaymentInfo != null) {
            val url = viewModel.currentUrl

            binding.webView.loadUrl(url, buildRequestHeaders(url))
        } else {
            viewModel.saveTempOrderId(orderNumber)
        }
        // The payment parameters kept for the order (saveTempOrderId) are posted to the payment page, as the payment
        // screen before this one posted them (PaymentActivity).
        viewModel.entityEvents.stateEvent.observe(this) {
            val orderData = it?.content as? OrderTempBase.OrderTempData ?: return@observe
            // The order data string becomes the POST body, encoded by Kotlin's toByteArray default
            // of UTF-8.
            binding.webView.postUrl(viewModel.currentUrl, orderData.orderData.toByteArray())
        }
    }

    /**
     * Logs a non-null error and clears returnToMain, so back no longer jumps to the main screen.
     * It then shows the failure toast and finishes after a delay.
     */
    fun paymentCancel(e: Exception?) {
        if (e != null) {
            AppLog.logError(e)
        }
        returnToMain = false

        // 기프트카드는 결제 실패하면 그냥 실패함
        // Other payments are not cancelled here either: no API cancels a payment by order number
        // (CheckoutApi.cancelPayment takes an offline-class cart id).
        Toast.makeText(this, resources.getString(R.string.id_214_paymentFail), Toast.LENGTH_SHORT).show()

        // The finish waits 2000 ms while the toast shows; the coroutine belongs to lifecycleScope,
        // so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(2000L)
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onDestroy() {
        // This also runs for instances that finished at the login check, where reading viewModel
        // builds it on demand; any exception is logged so super.onDestroy is still reached.
        try {
            viewModel.clearTempOrderId()
        }
        catch (e: Exception) {
            AppLog.logError(e)
        }

        super.onDestroy()
    }

    companion object {

        /**
         * The caller must pass a launcher registered for activity results; the failure path sets
         * RESULT_CANCELED, and success sets no result here. With the defaults, an order starts as
         * non-gift and non-sponsor, with amount 0 and null optional parcelables.
         */
        fun startPaymentWebActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            orderNumber: String,
            url: String,
            isGift: Boolean = false,
            isSponsor: Boolean = false,
            sponsorAmount: Int = 0,
            artistUuid: String? = null,
            analyticsInfo: AnalyticsPayment? = null,
            logInfo: PaymentLogInfo? = null,
            giftCardPaymentInfo: GiftCardPaymentInfo? = null,
        ) {
            Intent(context, PaymentWebActivity::class.java).apply {
                putExtra(KEY_ORDER, orderNumber)
                putExtra(KEY_URL, url)
                putExtra(KEY_IS_GIFT, isGift)
                putExtra(KEY_IS_SPONSOR, isSponsor)
                putExtra(KEY_SPONSOR_AMOUNT, sponsorAmount)
                putExtra(KEY_ARTIST_UUID, artistUuid)
                putExtra(KEY_ANALYTICS_INFO, analyticsInfo)
                putExtra(KEY_LOG_INFO, logInfo)
                putExtra(PARAM_GIFT_CARD_PAYMENT_INFO, giftCardPaymentInfo)
            }.also {
                launcher.launch(it)
            }
        }
    }
}
