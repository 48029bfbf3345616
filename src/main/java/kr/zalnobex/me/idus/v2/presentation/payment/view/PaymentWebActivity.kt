/*
 * Hosts a web-based checkout for a signed-in member. onCreate reads order data from the launching
 * intent and wires the payment WebView to a client whose success and failure callbacks drive the
 * rest of the activity. It then loads either the given URL or the order's payment through the view
 * model. On success it marks the payment completed, sends purchase events to analytics and ad
 * trackers, and logs completion. On failure it notifies the view model and finishes with a cancel
 * result after a delay; the shared isPaymentCompleted flag decides what back does.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.internal.ads.h4_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.Product
import com.kakao.ad.common.json.Purchase
import com.kakao.ad.tracker.KakaoAdTracker
import com.navercorp.ntracker.ntrackersdk.NTrackerConversionEvent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import databinding.ActivityPaymentWebBinding
import ext.toYN
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.common.dialog.CustomDialog
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.jalveren.iduscommon.v2.util.FacebookContent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.payment.BasePaymentWebActivity
import kr.zalnobex.me.idus.v2.presentation.payment.PaymentWebViewClient
import kr.zalnobex.me.idus.v2.presentation.payment.log.PaymentWebLogService
import kr.zalnobex.me.idus.v2.presentation.payment.viewmodel.PaymentWebViewModel
import app.logging2.AppLog as ErrorLogger
import orderjson.OrderProductsJsonMapper
import paymentinfo.AnalyticsInfo
import paymentinfo.GiftCardPaymentInfo
import paymentinfo.LogInfo
import paymentresult.PaymentResultContract
import session.UserSession
import tasks.RefreshTask
import viewmodelfactory.viewModelFactoryOf
import webchrome.CommonWebChromeClient
import webview.WebViewUtil

class PaymentWebActivity : BasePaymentWebActivity() {

    @Inject
    lateinit var viewModelFactory: PaymentWebViewModel.ViewModelMarker

    @Inject
    lateinit var logServiceFactory: PaymentWebLogService.LogCallback

    /**
     * Set to true only in onPaymentSuccess and back to false in onPaymentFail; backCallback reads
     * it to choose between returning to the main screen and asking to cancel.
     */
    private var isPaymentCompleted = false

    private val orderNumber by lazy { intent.extras?.getString(KEY_ORDER).orEmpty() }

    private val url by lazy { intent.extras?.getString(KEY_URL).orEmpty() }

    private val isGift by lazy { intent.extras?.getBoolean(KEY_IS_GIFT, false) ?: false }

    private val isSponsor by lazy { intent.extras?.getBoolean(KEY_IS_SPONSOR, false) ?: false }

    /**
     * Falls back to 0 when the extra is missing or there are no extras at all.
     */
    private val sponsorAmount by lazy {
        intent.extras?.getInt(KEY_SPONSOR_AMOUNT, DEFAULT_INT) ?: DEFAULT_INT
    }

    private val artistUuid by lazy { intent.extras?.getString(KEY_ARTIST_UUID).orEmpty() }

    private val analyticsInfo by lazy {
        intent.extras?.getParcelable<AnalyticsInfo>(KEY_ANALYTICS_INFO)
    }

    private val logInfo by lazy {
        intent.extras?.getParcelable<LogInfo>(KEY_LOG_INFO)
    }

    private val giftCardPaymentInfo by lazy {
        intent.extras?.getParcelable<GiftCardPaymentInfo>(KEY_GIFT_CARD_PAYMENT_INFO)
    }

    private lateinit var binding: ActivityPaymentWebBinding

    /**
     * The lazy body reads binding and calls registerForActivityResult, so it must first be touched
     * after binding is assigned in onCreate, as happens when it is attached to the WebView.
     */
    private val paymentWebViewClient by lazy {
        PaymentWebViewClient(
            this,
            { onPaymentSuccess() },
            { e -> onPaymentFail(e) },
            registerForActivityResult(PaymentResultContract(this, binding.wbPayment)) {}
        )
    }

    private val customToast by lazy { CustomToast(this, this) }

    /**
     * Creates the log service from the intent's log and gift card data; the view model receives
     * this same instance.
     */
    private val logService by lazy {
        logServiceFactory.create(logInfo, giftCardPaymentInfo, this)
    }

    /**
     * First touched when onCreate binds vm, so the injected viewModelFactory and logServiceFactory
     * must already be set by then, otherwise the lateinit access throws.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(url, orderNumber, logService)))
            .get(PaymentWebViewModel::class.java)
    }

    /**
     * Enabled from the start, so every back press goes through this handler instead of the default
     * finish.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isPaymentCompleted) {
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and drops
                // the activities above it rather than stacking a new one.
                val intent = Intent(
                    this@PaymentWebActivity,
                    MainActivity::class.java
                ).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                startActivity(intent)
                finish()
            } else {
                showPaymentCancelDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is set up and shown before the guest check, so the view model is already
        // created even when the activity finishes right away.
        with(ActivityPaymentWebBinding.inflate(layoutInflater)) {
            lifecycleOwner = this@PaymentWebActivity
            vm = viewModel
            binding = this
            setContentView(root)
        }

        // Without a signed-in member the payment page is left right away
        val uuid = UserSession.instance.userInfo?.uuid
        // Any exception during the check is treated as a guest; a uuid equal to IDUS_MEMBER_UUID
        // also counts as a guest.
        val isGuest = try {
            uuid.isNullOrEmpty() || uuid == IDUS_MEMBER_UUID
        } catch (e: Exception) {
            true
        }
        if (isGuest) {
            h4_2.k(this)
            finish()
            return
        }

        binding.run {
            wbPayment.webViewClient = paymentWebViewClient
            wbPayment.webChromeClient = CommonWebChromeClient(this@PaymentWebActivity)
            WebViewUtil.setupWebView(wbPayment)
            WebViewUtil.addJavascriptInterface(this@PaymentWebActivity, wbPayment, viewModel)
        }

        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        // The empty observer still keeps the events LiveData active for as long as this activity's
        // lifecycle is active.
        viewModel.events.liveData().observe(this) { }

        // Gift and gift card payments load the view model's URL directly with the headers built
        // for it; every other payment goes through loadPayment with the order number.
        if (isGift || giftCardPaymentInfo != null) {
            val paymentUrl = viewModel.url
            binding.wbPayment.loadUrl(paymentUrl, WebViewUtil.createHeaders(this, paymentUrl))
        } else viewModel.loadPayment(orderNumber)
    }

    override fun onDestroy() {
        // Failures of the refresh task are only logged, so super.onDestroy always runs afterwards.
        viewModel.taskModule.taskLauncher.run {
            try {
                RefreshTask(context).execute()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
        super.onDestroy()
    }

    /**
     * Invoked by PaymentWebViewClient once the web page reports success; the setting of
     * isPaymentCompleted is what makes back lead to the main screen afterwards.
     */
    private fun onPaymentSuccess() {
        isPaymentCompleted = true
        Toast.makeText(this, resources.getString(R.string.id_215_paymentSuccess), Toast.LENGTH_SHORT).show()

        if (isSponsor) {
            KinesisLogger.log(
                pageName = PageName.support_artist_complete,
                eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                numberProps = mapOf(PropertyKey.support_artist_amount to sponsorAmount)
            )
        }

        // Without analytics info, no ad or analytics tracker receives a purchase; each tracker has
        // its own try block, so one failing call does not stop the others.
        analyticsInfo?.let { info ->
            val totalPrice = info.totalPrice
            val orders = info.orders
            try {
                FirebaseAnalytics.getInstance(this).logEvent("first_purchase", info.toBundle())
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
            try {
                FirebaseAnalytics.getInstance(this).logEvent("purchase", info.toBundle())
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
            try {
                val products = orders.flatMap { order ->
                    order.products.map { product ->
                        Product().apply {
                            name = product.name
                            quantity = product.quantity
                            price = product.price.toDouble()
                        }
                    }
                }
                // total_quantity counts product entries, not their quantities: two products with
                // quantities 3 and 1 give 2. Locale.KOREA yields the won currency.
                val purchase = Purchase().apply {
                    tag = "AOS"
                    currency = Currency.getInstance(Locale.KOREA)
                    total_price = totalPrice.toDouble()
                    total_quantity = products.size
                    setProducts(products)
                }
                KakaoAdTracker.getInstance().sendEvent(purchase)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
            try {
                val contents = orders.flatMap { order ->
                    order.products.map { product -> FacebookContent(product.id, product.quantity) }
                }
                // fb_content carries the products as a JSON array of FacebookContent items built
                // with Moshi's List adapter.
                val bundle = Bundle().apply {
                    putString("fb_content_type", AnalyticsUtil.Service.product.name)
                    putString(
                        "fb_content",
                        Moshi.Builder().build()
                            .adapter<List<FacebookContent>>(
                                Types.newParameterizedType(List::class.java, FacebookContent::class.java)
                            )
                            .toJson(contents)
                    )
                    putString("fb_product_category", info.category)
                }
                AppEventsLogger.newLogger(this)
                    .logPurchase(BigDecimal(totalPrice), Currency.getInstance(Locale.KOREA), bundle)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
            try {
                val items = orders.flatMap { order ->
                    order.products.map { product ->
                        com.navercorp.ntracker.ntrackersdk.NTrackerConversionItem(product.quantity, product.price, product.id, product.name)
                    }
                }
                com.navercorp.ntracker.ntrackersdk.NTrackerExt.trackConversionEvent(NTrackerConversionEvent.PURCHASE, totalPrice, items.toTypedArray())
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

        // The is_firstorder values below read orderCount before the update at the end of this
        // method, so an order count of 0 still logs "Y" for this payment.
        val service = logService
        service.logInfo?.let { info ->
            KinesisLogger.log(
                pageName = service.pageName,
                eventName = EventName.BG,
                objectName = Object.payment_complete.name,
                stringProps = mapOf(
                    PropertyKey.checkout_route to info.checkoutRoute,
                    PropertyKey.checkout_id to info.checkoutId,
                    PropertyKey.is_firstorder to if (UserSession.instance.userInfo?.orderCount == 0) "Y" else "N",
                    PropertyKey.coupon_id to info.couponId.orEmpty(),
                    PropertyKey.is_hide_product_name to info.isHideProductName.toYN()
                ),
                numberProps = mapOf(
                    PropertyKey.pay_order_total_price to info.payOrderTotalPrice,
                    PropertyKey.use_coupon_price to info.useCouponPrice,
                    PropertyKey.use_point_amount to info.usePointAmount,
                    PropertyKey.payment_id to info.paymentId
                ),
                objectProps = mapOf(
                    PropertyKey.order_products to OrderProductsJsonMapper.toJsonArray(info.orderProducts)
                )
            )
        }
        // Logged independently of the block above, so a service holding both log info and gift
        // card info sends two completion events.
        service.giftCardPaymentInfo?.let { info ->
            KinesisLogger.log(
                pageName = PageName.gift_card_order_complete,
                eventName = EventName.BG,
                objectName = Object.payment_complete.name,
                stringProps = mapOf(
                    PropertyKey.checkout_id to info.checkoutId,
                    PropertyKey.is_firstorder to if (UserSession.instance.userInfo?.orderCount == 0) "Y" else "N",
                    PropertyKey.gift_card_order_num to info.orderNumber
                ),
                numberProps = mapOf(PropertyKey.gift_card_price to info.price)
            )
        }

        // After the first completed order the user is no longer a first-time buyer
        val userInfo = UserSession.getUserInfo()
        // Only a count of 0 is raised to 1 and saved, which makes later payments log is_firstorder
        // as "N"; higher counts are left unchanged.
        if (userInfo != null && userInfo.orderCount == 0) {
            userInfo.orderCount = 1
            UserSession.saveUserInfo(userInfo)
        }
    }

    /**
     * A null exception skips error logging; in either case the failure toast is shown and the
     * activity closes after the delay in paymentCancel.
     */
    private fun onPaymentFail(e: Exception?) {
        if (e != null) {
            ErrorLogger.log(e)
        }
        isPaymentCompleted = false
        // Gift card payments skip the view model's failure notification.
        if (giftCardPaymentInfo == null) {
            viewModel.notifyPaymentFailed()
        }
        Toast.makeText(this, resources.getString(R.string.id_214_paymentFail), Toast.LENGTH_SHORT).show()
        paymentCancel()
    }

    private fun paymentCancel() {
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before the 2000 ms delay ends; until then the page stays open while the failure toast
        // shows.
        lifecycleScope.launch {
            delay(PAYMENT_DELAY_TIME)
            setResult(CONTACT_CANCEL)
            finish()
        }
    }

    private fun showPaymentCancelDialog() {
        // Only the positive button sets the cancel result and finishes; the negative button has no
        // handler here.
        CustomDialog(
            activity = this,
            title = getString(R.string.id_212_paymentCancle),
            isNegativeBtnVisible = true,
            negativeBtnText = getString(R.string.id_056_cancle2),
            positiveBtnText = getString(R.string.id_052_ok2),
            onPositiveClick = {
                setResult(CONTACT_CANCEL)
                finish()
            }
        ).show()
    }

    companion object {
        private const val IDUS_MEMBER_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        /**
         * Result code 0, the same value as Activity.RESULT_CANCELED, sent back when the user
         * cancels or the payment fails.
         */
        private const val CONTACT_CANCEL = 0
        private const val DEFAULT_INT = 0
        private const val PAYMENT_DELAY_TIME = 2000L

        /**
         * These keys are shared by start, which writes the extras, and the lazy fields, which read
         * them back.
         */
        private const val KEY_ORDER = "key_order"
        private const val KEY_URL = "key_url"
        private const val KEY_IS_GIFT = "key_is_gift"
        private const val KEY_IS_SPONSOR = "key_is_sponsor"
        private const val KEY_SPONSOR_AMOUNT = "key_sponsor_amount"
        private const val KEY_ARTIST_UUID = "key_artist_uuid"
        private const val KEY_ANALYTICS_INFO = "key_analytics_info"
        private const val KEY_LOG_INFO = "key_log_info"
        private const val KEY_GIFT_CARD_PAYMENT_INFO = "key_gift_card_payment_info"

        /**
         * Starts the payment screen through the caller's launcher, so the result set here reaches
         * the launcher's callback; nullable extras are stored as null and read back as null.
         */
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            orderNumber: String,
            url: String,
            isGift: Boolean = false,
            isSponsor: Boolean = false,
            sponsorAmount: Int = DEFAULT_INT,
            artistUuid: String? = null,
            analyticsInfo: AnalyticsInfo? = null,
            logInfo: LogInfo? = null,
            giftCardPaymentInfo: GiftCardPaymentInfo? = null
        ) {
            val intent = Intent(context, PaymentWebActivity::class.java).apply {
                putExtra(KEY_ORDER, orderNumber)
                putExtra(KEY_URL, url)
                putExtra(KEY_IS_GIFT, isGift)
                putExtra(KEY_IS_SPONSOR, isSponsor)
                putExtra(KEY_SPONSOR_AMOUNT, sponsorAmount)
                putExtra(KEY_ARTIST_UUID, artistUuid)
                putExtra(KEY_ANALYTICS_INFO, analyticsInfo)
                putExtra(KEY_LOG_INFO, logInfo)
                putExtra(KEY_GIFT_CARD_PAYMENT_INFO, giftCardPaymentInfo)
            }
            launcher.launch(intent)
        }
    }
}
