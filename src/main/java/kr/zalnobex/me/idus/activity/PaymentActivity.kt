/*
 * Hosts a payment web page in a WebView and turns its navigations into app actions, result
 * handling and analytics. onCreate reads order and tracking extras from the launching intent and
 * sets up the WebView. It then either loads the URL directly (class, gift and gift-card payments)
 * or fetches POST data for the order through OrderPostDataTask and posts it to that URL.
 * PaymentWebViewClient sends app-scheme, card-app, bank-transfer and intent URLs to other
 * activities, and its onPageStarted watches for success and failure result paths. Success sets
 * paymentSucceeded and calls trackPurchase, which fans out to Kinesis, Firebase, Kakao, Facebook
 * and Naver trackers; failure cancels the order through requestPayment. The bank-transfer app
 * answers through onActivityResult, which posts back into the WebView using userKey and
 * callbackParam1, captured earlier in handleUrl.
 */
package kr.zalnobex.me.idus.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import ads.events.DialogChromeClient
import com.facebook.appevents.AppEventsLoggerImpl as PurchaseEventLogger
import com.facebook.appevents.internal.AutomaticAnalyticsLogger as PurchaseAutoLogging
import sale.bus.EventBus as RxBus
import task.ResultCallback
import dagger.android.AndroidInjection
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.Product
import com.kakao.ad.common.json.Purchase
import com.kakao.ad.tracker.KakaoAdTracker
import com.navercorp.ntracker.ntrackersdk.NTrackerConversionEvent
import com.squareup.moshi.Moshi
import common.LoadingUtil
import common.ToastUtil
import common.UiUtil
import conversion.ConversionItem
import conversion.ConversionTracker
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import cz.msebera.android.httpclient.util.EncodingUtils
import dagger.android.DispatchingAndroidInjector
import event.ClassPaymentEvent
import y8.BooleanExt
import dagger.android.HasAndroidInjector as HasInjector
import io.reactivex.disposables.CompositeDisposable
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import com.squareup.moshi.Types
import analytics.KinesisEvent as KinesisLog
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import ads.events.CustomWebViewClient.SslErrorHelper as WebViewSslErrorHandler
import kr.zalnobex.me.idus.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeHandler
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.jalveren.iduscommon.v2.util.FacebookContent
import kr.jalveren.iduscommon.view.ZalnoBexJavaScriptWebView
import kr.zalnobex.me.idus.IdusApplication
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.domain.payment.PaymentUseCase
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import app.logging2.AppLog as ErrorLogger
import offlineclass.OfflineClassLogInfo
import onlineclass.OnlineClassLogInfo
import payment.BankPayCancelClickListener
import payment.BankPayInstallClickListener
import payment.IspCancelClickListener
import payment.IspInstallClickListener
import payment.OrderCancelCallback
import payment.PaymentBaseActivity
import payment.VirtualAccountDoneRunnable
import app.analytics.model.GiftCardPaymentInfo
import app.analytics.model.AnalyticsPayment as PaymentAnalyticsInfo
import app.analytics.model.PaymentLogInfo
import task.OrderPostDataTask
import task.PaymentExitTask
import user.UserManager
import checkoutlog.OrderProductsJsonMapper as JsonArrayUtil

/**
 * Expects a "URL" extra in the launching intent. Without it every field keeps its default, so the
 * order-post path runs with a null orderId, and the callback posts nothing because url stays null.
 */
class PaymentActivity : PaymentBaseActivity(),
    HasInjector {

    /**
     * Filled by AndroidInjection.inject in onCreate and handed to Dagger through
     * androidInjector().
     */
    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    /**
     * Used only by requestPayment, to cancel the pending order.
     */
    @Inject
    lateinit var paymentUseCase: PaymentUseCase

    /**
     * Assigned in onCreate. If that setup throws, later uses raise an uninitialized-property
     * exception, which the surrounding try blocks in onCreate and onActivityResult catch and
     * report.
     */
    private lateinit var webView: ZalnoBexJavaScriptWebView
    /**
     * Comes from the "ORDER" extra. It is the argument to OrderPostDataTask and the id that
     * requestPayment cancels; a null or empty value skips the cancel.
     */
    private var orderId: String? = null
    /**
     * Payment page address from the "URL" extra: loaded with GET for class and gift flows, or used
     * as the POST target once the order data arrives.
     */
    private var url: String?    = null
    /**
     * Set once onPageStarted sees a success result path. It picks the back-press behaviour and
     * blocks only the first success pattern from matching again.
     */
    private var paymentSucceeded = false
    /**
     * Set once onPageStarted sees a failure result path; like paymentSucceeded, it guards only the
     * first failure pattern.
     */
    private var paymentFailed = false
    /**
     * Makes the virtual-account confirm tap in onPaymentResultClick act once; later taps do
     * nothing.
     */
    private var resultHandled = false
    /**
     * Set inside trackPurchase's class and analytics-info branches so repeated success signals
     * don't send again; onResume clears it.
     */
    private var purchaseTracked = false

    /** 결제 완료 트래킹 정보 */
    private var paymentService: PaymentAnalyticsInfo? = null

    /** 클래스 결제인가 */
    private var isClass = false
    /** 클래스 온라인 결제인가 */
    private var isOnlineClass = false

    /**
     * productId, quantity and paymentPrice are read with getInt/getDouble, so a missing extra
     * becomes 0, not null. The class branch of trackPurchase unwraps them with !!.
     */
    private var productId: Int? = null
    private var quantity: Int? = null
    private var paymentPrice: Double? = null
    /**
     * Set from "OFFLINE_LOG_INFO" and "ONLINE_LOG_INFO". Only the class branches of the two log
     * builders read them, and a null value just leaves out their properties.
     */
    private var offlineLogInfo : OfflineClassLogInfo? = null
    private var onlineLogInfo : OnlineClassLogInfo? = null

    /**
     * When isSupport is true, trackPurchase sends a support-complete Kinesis event with artistUuid
     * and supportAmount. artistUuid defaults to "" when the extra is absent.
     */
    private var isSupport = false
    private var supportAmount = 0
    private var artistUuid = ""

    /** 선물하기에서의 진입인지? */
    private var isGift = false

    /** 결제 완료 후 닫기 시 화면만 종료할지 여부 */
    private var closeToFinish = false

    /**
     * Both are filled from the bank-transfer URL's query in handleUrl. They become null if that
     * query lacks the key, in which case onActivityResult posts to an empty address via orEmpty().
     */
    private var callbackParam1: String? = ""
    private var userKey: String? = ""

    // kinesis 이벤트 추적을 위해 사용
    var logInfo: PaymentLogInfo? = null

    /**
     * giftCardInfo comes from "GIFT_CARD_PAYMENT_INFO". isGiftCardPayment is set from it in
     * onCreate; it routes loading to a plain GET and makes requestPayment skip the cancel.
     */
    var giftCardInfo: GiftCardPaymentInfo? = null
    var isGiftCardPayment = false

    /**
     * Passed to cancelOrder so its subscription is held here; disposed at the end of onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reacts only to a view tagged "resultOk". The toast and tracking happen right away, and
     * VirtualAccountDoneRunnable is posted 1500 ms later.
     */
    override fun onPaymentResultClick(view: View?) {
        if (UiUtil.matchesTag(view, "resultOk")) {
            if (!resultHandled) {
                resultHandled = true
                Toast.makeText(
                    this,
                    resources.getString(R.string.id_213_vaccountSuccess),
                    Toast.LENGTH_LONG
                ).show()
                trackPurchase()
                handler().postDelayed(VirtualAccountDoneRunnable(this), 1500L)
            }
        }
    }

    /**
     * 주문 결제 완료 로깅
     */
    private fun logPaymentCompleteEvent() {
        // Called only from trackPurchase. It builds one BG event with object payment_complete,
        // chosen in this order: product order when not a class and giftCardInfo is null, gift card
        // when not a class, then online class, else offline class.
        val logBuilder = KinesisLog.Builder()

        if (!isClass) {
            if (giftCardInfo == null) {
                logBuilder.page(PageName.order_complete)
                logBuilder.event(EventName.BG)
                logBuilder.obj = kr.zalnobex.me.idus.common.log.kinesis.model.Object.payment_complete.name

                // 주문 & 결제 완료 로그 위해 로그 정보 부연
                logInfo?.let {
                    // toJsonArray may return null, in which case order_products is left out rather
                    // than sent empty.
                    val orderProducts = JsonArrayUtil.toJsonArray(it.orderProducts)
                    logBuilder.putString(PropertyKey.checkout_route, it.checkoutRoute)
                    logBuilder.putString(PropertyKey.checkout_id, it.checkoutId)
                    if (orderProducts != null) {
                        logBuilder.putJsonArray(PropertyKey.order_products, orderProducts)
                    }
                    logBuilder.putString(PropertyKey.order_num, it.orderNum)
                    logBuilder.putNumber(PropertyKey.pay_order_total_price, it.totalPrice)
                    logBuilder.putNumber(PropertyKey.use_coupon_price, it.couponPrice)
                    logBuilder.putNumber(PropertyKey.use_point_amount, it.usePointAmount)
                    it.couponId?.let{ couponId -> logBuilder.putString( PropertyKey.coupon_id, couponId ) }
                    logBuilder.putNumber(PropertyKey.payment_id, it.paymentId)
                    // Reports Y only while the stored orderCount is 0. trackPurchase calls this
                    // before trackThirdPartyFirstPurchaseComplete raises the count to 1, so a
                    // first order still logs Y.
                    logBuilder.putString(PropertyKey.is_firstorder, if (UserManager.getUserInfo()!!.orderCount != 0) "N" else "Y")
                    it.productsName?.let{ productsName -> logBuilder.putString( PropertyKey.is_hide_product_name, BooleanExt.toYn(productsName)) }
                }
            } else {
                logBuilder.page(PageName.gift_card_order_complete)
                logBuilder.event(EventName.BG)
                logBuilder.obj = kr.zalnobex.me.idus.common.log.kinesis.model.Object.payment_complete.name
                // For gift cards, the gift card's address field goes under checkout_id, and the
                // gift card's price and order number are added.
                logBuilder.putString(PropertyKey.checkout_id, giftCardInfo!!.address)
                val userInfo = UserManager.getUserInfo()
                if (userInfo != null) {
                    // Unlike the product branch, a missing user here just omits is_firstorder.
                    logBuilder.putString(PropertyKey.is_firstorder, if (userInfo.orderCount != 0) "N" else "Y")
                }
                logBuilder.putNumber(PropertyKey.gift_card_price, giftCardInfo!!.price)
                logBuilder.putString(PropertyKey.gift_card_order_num, giftCardInfo!!.orderNumber)
            }
        } else {
            // Class events use the edu_on or edu_off log label. The online one also carries total
            // price and order id; the offline one carries only class id and checkout id.
            if (isOnlineClass) {
                logBuilder.logLabel = LogLabel.edu_on
                logBuilder.page(PageName.class_order_complete)
                logBuilder.event(EventName.BG)
                logBuilder.obj = kr.zalnobex.me.idus.common.log.kinesis.model.Object.payment_complete.name

                // 주문 & 결제 완료 로그 위해 로그 정보 부연
                onlineLogInfo?.let {
                    logBuilder.putNumber(PropertyKey.edu_on_class_id, it.productId)
                    logBuilder.putString(PropertyKey.checkout_id, it.checkoutId)
                    logBuilder.putNumber(PropertyKey.pay_order_total_price, it.totalPrice)
                    logBuilder.putString(PropertyKey.order_id, it.orderId.toString())
                }
            } else {
                logBuilder.logLabel = LogLabel.edu_off
                logBuilder.page(PageName.class_order_complete)
                logBuilder.event(EventName.BG)
                logBuilder.obj = kr.zalnobex.me.idus.common.log.kinesis.model.Object.payment_complete.name

                // 주문 & 결제 완료 로그 위해 로그 정보 부연
                offlineLogInfo?.let {
                    logBuilder.putNumber(PropertyKey.edu_off_class_id, it.productId)
                    logBuilder.putString(PropertyKey.checkout_id, it.checkoutId)
                }
            }
        }

        // One event is sent per call, whichever branch filled the builder.
        KinesisLogger.send(KinesisLog(logBuilder))
    }

    /**
     * Called from the success branch of onPageStarted and from the virtual-account confirm tap.
     * The support log runs first and does not set purchaseTracked itself; only the class and
     * analytics-info branches set the flag.
     */
    private fun trackPurchase() {
        if (!purchaseTracked) {
            if (isSupport) {
                val logBuilder = KinesisLog.Builder()
                logBuilder.page(PageName.support_artist_complete)
                logBuilder.event(EventName.VIEW)
                logBuilder.putString(PropertyKey.artist_uuid, artistUuid)
                logBuilder.putNumber(PropertyKey.support_artist_amount, supportAmount)
                KinesisLogger.send(KinesisLog(logBuilder))
            }

            // Class payments return early, so they skip the Firebase, Kakao, Facebook and Naver
            // trackers. For example, isOnlineClass=true logs Service.online_class with productId,
            // paymentPrice and quantity.
            if (isClass) {
                purchaseTracked = true
                val service = if (isOnlineClass) AnalyticsUtil.Service.online_class else AnalyticsUtil.Service.offline_class
                (application as IdusApplication).analyticsUtil.logClassPurchase(service, productId!!, paymentPrice!!, quantity!!)
                logPaymentCompleteEvent()
                return
            }

            // Order matters here: third-party tracking, then the Kinesis event (which reads
            // orderCount for is_firstorder), then the first-purchase step that may raise
            // orderCount.
            paymentService?.let { dto ->
                purchaseTracked = true
                trackThirdPartyPaymentComplete(dto)
                logPaymentCompleteEvent()
                trackThirdPartyFirstPurchaseComplete(dto)
            } ?: run {
                // Without analytics info, only a gift card payment logs. purchaseTracked stays
                // false, so a later success signal logs again.
                if (giftCardInfo != null) {
                    logPaymentCompleteEvent()
                }
            }
        }
    }

    /**
     * Firebase sits in its own try. Kakao, Facebook and Naver share one outer try, so a Kakao
     * failure also skips the Facebook and Naver sends, and that failure is reported through
     * ErrorLogger.
     */
    private fun trackThirdPartyPaymentComplete(dto: PaymentAnalyticsInfo) {
        try {
            FirebaseAnalytics.getInstance(this).logEvent("purchase", dto.toBundle())
        } catch (e: Exception) {
        }

        try {
            val purchase = Purchase()
            purchase.tag = "AOS"
            val products = ArrayList<Product>()
            val facebookContents = ArrayList<FacebookContent>()
            val conversionItems = ArrayList<ConversionItem>()

            // Flattens every order group into one entry per item and fills three parallel lists:
            // Kakao products, Facebook (id, quantity) pairs and Naver conversion items.
            for (group in dto.orderGroups) {
                for (item in group.items) {
                    val itemId = item.productId
                    val itemName = item.name
                    val itemQuantity = item.quantity
                    val itemPrice = item.price

                    val product = Product()
                    product.name = itemName
                    product.quantity = itemQuantity
                    product.price = itemPrice.toDouble()
                    products.add(product)
                    facebookContents.add(FacebookContent(itemId, itemQuantity))
                    conversionItems.add(ConversionItem(itemQuantity, itemPrice, itemId, itemName))
                }
            }

            purchase.setProducts(products)
            // The currency is always the Korean locale's currency, whatever the order holds.
            purchase.currency = Currency.getInstance(Locale.KOREA)
            purchase.total_price = dto.totalPrice.toDouble()
            // This counts product lines, not units. Two items with quantities 2 and 1 give
            // total_quantity 2.
            purchase.total_quantity = products.size
            KakaoAdTracker.getInstance().sendEvent(purchase)

            // Facebook purchase parameters: content type "product", the item list serialized to
            // JSON by Moshi, and the order's product category.
            val bundle = Bundle()
            bundle.putString("fb_content_type", AnalyticsUtil.Service.product.name)
            bundle.putString(
                "fb_content",
                Moshi.Builder().build()
                    .adapter<List<FacebookContent>>(Types.newParameterizedType(List::class.java, FacebookContent::class.java))
                    .toJson(facebookContents)
            )
            bundle.putString("fb_product_category", dto.productCategory)
            val logger = PurchaseEventLogger(this, null, null)
            val amount = BigDecimal(dto.totalPrice)
            val currency = Currency.getInstance(Locale.KOREA)
            // If the crash shield flags this logger, the purchase is not logged at all. Any
            // throwable during logging goes to handleThrowable instead of up the stack.
            if (!CrashGuard.isObjectCrashing(logger)) {
                try {
                    // When implicit purchase logging is on, this only warns; the purchase is still
                    // logged below.
                    if (PurchaseAutoLogging.isImplicitPurchaseLoggingEnabled()) {
                        Log.w(
                            PurchaseEventLogger::class.java.canonicalName,
                            "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                        )
                    }
                    logger.logPurchase(amount, currency, bundle, false)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, logger)
                }
            }

            val value = dto.totalPrice
            // The Naver conversion carries the order total and every item. It has its own try, so
            // its failure is reported without touching the sends above.
            try {
                val items = conversionItems.toTypedArray()
                ConversionTracker.send(NTrackerConversionEvent.PURCHASE, value, items)
            } catch (e: Exception) {
                ErrorLogger.report(e)
            }
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }

    /**
     * Raises the stored orderCount from 0 to 1 so later is_firstorder values read N. The Firebase
     * "first_purchase" event is sent on every call, whatever the count was.
     */
    private fun trackThirdPartyFirstPurchaseComplete(dto: PaymentAnalyticsInfo) {
        try {
            val userInfo = UserManager.getUserInfo()
            if (userInfo != null && userInfo.orderCount == 0) {
                userInfo.orderCount = 1
                UserManager.saveUserInfo(userInfo)
            }
        } catch (e: Exception) {
        }

        try {
            FirebaseAnalytics.getInstance(this).logEvent("first_purchase", dto.toBundle())
        } catch (e: Exception) {
        }
    }

    /**
     * 주문 결제 완료 페이지 진입 로깅
     */
    private fun logPaymentEvent(name: EventName) {
        // Uses the same branch choice as logPaymentCompleteEvent, but with the caller's event name
        // (VIEW from onCreate, RESUME from onResume) and no object. The product branch leaves out
        // is_firstorder, and both class branches add pay_order_total_price.
        val logBuilder = KinesisLog.Builder()

        if (!isClass) {
            if (giftCardInfo == null) {
                logBuilder.page(PageName.order_complete)
                logBuilder.eventName = name

                // 주문 & 결제 완료 로그 위해 로그 정보 부연
                logInfo?.let {
                    val orderProducts = JsonArrayUtil.toJsonArray(it.orderProducts)
                    logBuilder.putString(PropertyKey.checkout_route, it.checkoutRoute)
                    logBuilder.putString(PropertyKey.checkout_id, it.checkoutId)
                    if (orderProducts != null) {
                        logBuilder.putJsonArray(PropertyKey.order_products, orderProducts)
                    }
                    logBuilder.putString(PropertyKey.order_num, it.orderNum)
                    logBuilder.putNumber(PropertyKey.pay_order_total_price, it.totalPrice)
                    logBuilder.putNumber(PropertyKey.use_coupon_price, it.couponPrice)
                    logBuilder.putNumber(PropertyKey.use_point_amount, it.usePointAmount)
                    it.couponId?.let{ couponId -> logBuilder.putString( PropertyKey.coupon_id, couponId ) }
                    logBuilder.putNumber(PropertyKey.payment_id, it.paymentId)
                    it.productsName?.let{ productsName -> logBuilder.putString( PropertyKey.is_hide_product_name, BooleanExt.toYn(productsName)) }
                }
            } else {
                logBuilder.page(PageName.gift_card_order_complete)
                logBuilder.eventName = name
                logBuilder.putString(PropertyKey.checkout_id, giftCardInfo!!.address)
                val userInfo = UserManager.getUserInfo()
                if (userInfo != null) {
                    // Same rule as the completion log: Y while orderCount is 0, and omitted when
                    // no user is stored.
                    logBuilder.putString(PropertyKey.is_firstorder, if (userInfo.orderCount == 0) "Y" else "N")
                }
                logBuilder.putNumber(PropertyKey.gift_card_price, giftCardInfo!!.price)
                logBuilder.putString(PropertyKey.gift_card_order_num, giftCardInfo!!.orderNumber)
            }
        } else {
            if (isOnlineClass) {
                logBuilder.logLabel = LogLabel.edu_on
                logBuilder.page(PageName.class_order_complete)
                logBuilder.eventName = name

                // 주문 & 결제 완료 로그 위해 로그 정보 부연
                onlineLogInfo?.let {
                    logBuilder.putNumber(PropertyKey.pay_order_total_price, it.totalPrice)
                    logBuilder.putNumber(PropertyKey.edu_on_class_id, it.productId)
                    logBuilder.putString(PropertyKey.checkout_id, it.checkoutId)
                }
            } else {
                logBuilder.logLabel = LogLabel.edu_off
                logBuilder.page(PageName.class_order_complete)
                logBuilder.eventName = name

                // 주문 & 결제 완료 로그 위해 로그 정보 부연
                offlineLogInfo?.let {
                    logBuilder.putNumber(PropertyKey.pay_order_total_price, it.totalPrice)
                    logBuilder.putNumber(PropertyKey.edu_off_class_id, it.productId)
                    logBuilder.putString(PropertyKey.checkout_id, it.checkoutId)
                }
            }
        }

        KinesisLogger.send(KinesisLog(logBuilder))
    }

    /**
     * On the restart path it returns result code -5555 and finishes. Otherwise it starts the
     * session timeout again on each onStart.
     */
    public override fun onStart() {
        super.onStart()

        if (UserManager.needsRestart()) {
            try {
                setResult(-5555)
                finish()
            } catch (e: Exception) { }
        } else {
            // 8분 후 타임아웃 처리
            try {
                // Removing first keeps a single pending timeout when onStart runs again; 480000 ms
                // is 8 minutes.
                handler().removeCallbacks(timeoutRunnable)
                handler().postDelayed(timeoutRunnable, 480000 )
            } catch (e: Exception) {
                ErrorLogger.report(e)
            }
        }
    }

    /**
     * Clearing sessionTimeout lets onPageStarted show the loader again, since it shows it only
     * while sessionTimeout is null.
     */
    public override fun onStop() {
        super.onStop()
        LoadingUtil.hide(this)
        sessionTimeout = null
    }

    public override fun onDestroy() {
        // The timeout is dropped before PaymentExitTask runs, so it cannot fire on a destroyed
        // activity.
        handler().removeCallbacks(timeoutRunnable)
        PaymentExitTask(this).execute()
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Handles the reply from the bank-transfer app started in handleUrl. The request code is not
     * checked; only extras holding "bankpay_value" are acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (data != null && data.extras != null)
                if ((data.extras!!.containsKey("bankpay_value"))) {
                    val return_value = data.extras!!.getString("bankpay_value")
                    val return_code = data.extras!!.getString("bankpay_code")

                    // Each of the five listed failure codes shows its own toast and then falls
                    // through to the reload of the fixed payment page below.
                    if ("091" == return_code) {
                        ToastUtil.show(this, "계좌이체 결제를 취소하였습니다.")
                    } else if ("060" == return_code) {
                        ToastUtil.show(this, "타임아웃")
                    } else if ("050" == return_code) {
                        ToastUtil.show(this, "전자서명 실패")
                    } else if ("040" == return_code) {
                        ToastUtil.show(this, "OTP/보안카드 처리 실패")
                    } else if ("030" == return_code) {
                        ToastUtil.show(this, "인증모듈 초기화 오류")
                    } else {
                        // On "000" the result is posted to callbackParam1 as an EUC-KR form body.
                        // For example, userKey "u1" and value "v" give
                        // "callbackparam2=u1&bankpay_code=000&bankpay_value=v"; the values are
                        // inserted without encoding.
                        if ("000" == return_code) {
                            val extraData = "callbackparam2=$userKey&bankpay_code=$return_code&bankpay_value=$return_value"
                            webView.postUrl(callbackParam1.orEmpty(), EncodingUtils.getBytes(extraData, "euc-kr"))
                        }
                        // Returns for "000" and for any unlisted code, so only the five failure
                        // codes reach the reload.
                        return
                    }
                    // Reloads the fixed payment page with an empty POST body after a listed
                    // failure.
                    webView.postUrl("https://web.nicepay.co.kr/smart/mainPay.jsp", ByteArray(0))
                }
        } catch (e: java.lang.Exception) {
            ErrorLogger.report(e)
        }
    }
    /**
     * After success, closeToFinish returns RESULT_OK and closes. Otherwise it runs the CLOSE
     * scheme and brings MainActivity forward without finishing this activity. Before success it
     * asks for confirmation, and confirming cancels the order.
     */
    override fun onBackPressed() {
        if (paymentSucceeded) {
            if (closeToFinish) {
                setResult(RESULT_OK)
                finish()
            } else {
                val closeScheme = Scheme.CLOSE
                SchemeHandler.handle( this, closeScheme, null )

                LoadingUtil.hide(this)
                val mainIntent = Intent(applicationContext, MainActivity::class.java)
                // The same flag pair is used when handleUrl hands an app-scheme URL to
                // MainActivity.
                mainIntent.flags = 67108864 or 536870912
                startActivity(mainIntent)
            }
        } else {
            UiUtil.showConfirmDialog(
                this,
                "",
                "결제를 취소하시겠습니까?",
                resources.getString(R.string.id_052_ok2),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        try {
                            // Cancels the order first, skipped for class and gift-card payments,
                            // then closes with RESULT_CANCELED. The dialog's other button only
                            // dismisses it.
                            PaymentActivity.requestPayment(this@PaymentActivity)
                            dialog.dismiss()
                            setResult( RESULT_CANCELED )
                            finish()
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                },
                resources.getString(R.string.id_056_cancle2),
                DismissClickListener())
        }
    }

    /**
     * Injection must run first, because requestPayment and the later steps use the injected
     * paymentUseCase.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        try {
            if (!UserManager.needsRestart()) {
                synchronized(this) {
                    try {
                        // A recreated instance is not resumed: it reads analyticsInfo from the
                        // intent and finishes with RESULT_CANCELED. finish() only asks to close,
                        // so the WebView setup and page load below still run.
                        if (savedInstanceState == null) {
                            // Every extra is read only when "URL" is present; otherwise all fields
                            // keep their defaults.
                            if (intent != null && intent.extras != null && intent.extras!!.containsKey("URL")) {
                                orderId =
                                    if (intent.hasExtra(
                                            "ORDER"
                                        )
                                    )
                                        intent.extras!!.getString("ORDER")
                                    else null
                                url = intent.extras!!.getString("URL")
                                // analyticsInfo is read only when present. The gift-card extra is
                                // read without a check and is null when absent.
                                paymentService = if (intent.hasExtra(
                                        "analyticsInfo"
                                    )
                                ) intent.extras!!.getParcelable("analyticsInfo") as PaymentAnalyticsInfo?
                                else null
                                giftCardInfo = intent.extras!!.getParcelable("GIFT_CARD_PAYMENT_INFO") as GiftCardPaymentInfo?
                                isGiftCardPayment = giftCardInfo != null

                                logInfo =
                                    if (intent.hasExtra(
                                            "logInfo"
                                        )
                                    ) intent.extras!!.getParcelable("logInfo") as PaymentLogInfo?
                                    else null
                                // getBoolean and getInt default to false and 0, so a missing flag
                                // means a product order and missing class values become 0.
                                isClass = intent.extras!!.getBoolean("CLASS")
                                isOnlineClass = intent.extras!!.getBoolean("ONLINE_CLASS")
                                productId = intent.extras!!.getInt("ID")
                                quantity = intent.extras!!.getInt("QUANTITY")
                                paymentPrice = intent.extras!!.getDouble("PAYMENT_PRICE")
                                intent.extras!!.getString("ONLINE_TYPE")
                                offlineLogInfo = intent.extras!!.getParcelable("OFFLINE_LOG_INFO")
                                onlineLogInfo = intent.extras!!.getParcelable("ONLINE_LOG_INFO")

                                isSupport = intent.extras!!.getBoolean("IS_SUPPORT")
                                supportAmount = intent.extras!!.getInt("SUPPORT_AMOUNT")
                                artistUuid = intent.extras!!.getString("ARTIST_UUID", "")

                                isGift = intent.extras!!.getBoolean("GIFT")
                                closeToFinish =  intent.extras!!.getBoolean("CLOSE_TO_FINISH")
                            }
                        } else {
                            paymentService = intent.extras!!.getParcelable("analyticsInfo") as PaymentAnalyticsInfo?
                            setResult( RESULT_CANCELED )
                            finish()
                        }
                    } catch (e: Exception) {
                        ErrorLogger.report(e)
                    }

                    try {
                        // Any failure in this setup is reported and closes the screen with
                        // RESULT_CANCELED.
                        webView = findViewById<View>(R.id.webview) as ZalnoBexJavaScriptWebView
                        webView.webViewClient = PaymentWebViewClient(this)
                        webView.webChromeClient = WebChromeClient()
                        webView.settings.javaScriptEnabled = true
                        webView.settings.setSupportMultipleWindows(false)
                        webView.settings.javaScriptCanOpenWindowsAutomatically = true
                        webView.settings.loadWithOverviewMode = true
                        webView.settings.useWideViewPort = true
                        webView.settings.domStorageEnabled = true
                        // Long presses are both consumed by the listener and disabled on the view.
                        webView.setOnLongClickListener(ConsumeLongClickListener())
                        webView.isLongClickable = false
                        webView.settings.mixedContentMode =
                            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

                        // Cookies, including third-party ones for this WebView, are accepted for
                        // the payment page.
                        val cookieManager =
                            CookieManager.getInstance()
                        cookieManager.setAcceptCookie(true)
                        cookieManager.setAcceptThirdPartyCookies(webView, true)

                        // Each new setup starts with every result guard cleared.
                        paymentSucceeded = false
                        paymentFailed = false
                        resultHandled = false
                    } catch (e: Exception) {
                        ErrorLogger.report(e)
                        setResult( RESULT_CANCELED )
                        finish()
                    }
                }
            } else {
                // Restart path: returns result code -5555 and closes without setting up the
                // WebView.
                try {
                    setResult( -5555 )
                    finish()
                } catch (ignored: java.lang.Exception) {
                }
            }
        } catch (e: Exception) {
            // An unexpected failure shows an alert, and confirming it closes with result code
            // -5555.
            ErrorLogger.report(e)
            UiUtil.showAlertDialog(
                this,
                "[E_PmCa] 오류가 발생되어 앱을 재시작 합니다.\n불편을 드려 죄송합니다.",
                "확인",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        try {
                            setResult( -5555 )
                            finish()
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                })
        }

        // The VIEW log and the Firebase page event run even on the restart and finish paths, and
        // their failures are ignored.
        try {
            logPaymentEvent(EventName.VIEW)
        } catch (e: Exception) {
        }

        try {
            FirebaseAnalytics.getInstance(this).logEvent("PaymentPage", null)
        } catch (e: Exception) {
        }

        // Class, gift and gift-card flows load the URL directly. Others first fetch the order's
        // POST body, then post it to the URL.
        try {
            if (isClass || isGift || isGiftCardPayment) {
                webView.loadUrl(url.orEmpty())
            } else {
                // 주문 정보로 받은 결제 파라미터를 결제 페이지로 POST
                val callback = object : ResultCallback<String>(arrayOf<String>()) {
                    // The result string becomes the POST body as UTF-8 bytes, the Kotlin default.
                    // Settings are reapplied just before posting.
                    override fun onResult(result: String) {
                        val paymentUrl = url
                        if (paymentUrl != null) {
                            val view = webView
                            val bytes = result.toByteArray()
                            val settings = view.settings
                            settings.loadsImagesAutomatically = true
                            settings.saveFormData = false
                            settings.javaScriptEnabled = true
                            settings.cacheMode = WebSettings.LOAD_NO_CACHE
                            settings.setSupportZoom(true)
                            settings.builtInZoomControls = true
                            settings.useWideViewPort = true
                            settings.loadWithOverviewMode = true
                            settings.cacheMode = WebSettings.LOAD_NO_CACHE
                            // The posted page gets a DialogChromeClient in place of the plain
                            // WebChromeClient set in onCreate.
                            view.webChromeClient = DialogChromeClient(view.context)
                            view.postUrl(paymentUrl, bytes)
                        }
                    }
                }
                // The task runs with orderId, which may be null when the "ORDER" extra is missing.
                OrderPostDataTask(this, callback).execute(orderId)
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.report(e)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payment
    }

    /**
     * onResume also runs right after onCreate, so a first open sends VIEW then RESUME.
     */
    public override fun onResume() {
        super.onResume()
        // Clearing the flag here lets a success signal after a return to the foreground track the
        // purchase again.
        purchaseTracked = false
        logPaymentEvent(EventName.RESUME)
    }

    /**
     * Saves analyticsInfo in the state bundle.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("analyticsInfo", paymentService)
    }

    /**
     * Inner class, so it reads and writes the activity's flags directly. context must be an
     * Activity because the SSL dialog casts it.
     */
    inner class PaymentWebViewClient(val context: Context) :
        WebViewClient() {

        /**
         * Both overloads route to handleUrl; returning true stops the WebView from loading the URL
         * itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUrl(view, request.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(view, url)
        }

        /**
         * The error is passed to the shared dialog helper after the default handling runs.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
            WebViewSslErrorHandler.showSslErrorDialog(context as Activity, view, handler, error)
        }

        fun handleUrl(view: WebView, url: String): Boolean {
            if (url.contains("idus://client")) {
                if (!url.startsWith("idus://client")) {
                    ErrorLogger.report(Exception("url don't start with 'idus://client' : $url"))
                }
                try {
                    if (closeToFinish && "idus://client/close" == url) {
                        setResult( RESULT_OK )
                        finish()
                        return true
                    }
                    // The timeout is cancelled because control now leaves the payment page.
                    LoadingUtil.hide(this@PaymentActivity)
                    handler()
                        .removeCallbacks(timeoutRunnable)
                    val mainIntent = Intent(
                        applicationContext,
                        MainActivity::class.java
                    )
                    mainIntent.flags = 67108864 or 536870912
                    startActivity(mainIntent)

                    SchemeHandler.handleUrl( this@PaymentActivity, url )
                } catch (e: java.lang.Exception) {
                    ErrorLogger.report(e)
                }

                return true
            }  else if (url.startsWith("ispmobile")) {
                // getPackageInfo throws NameNotFoundException when the ISP app is absent, which
                // leaves isPackage false.
                var isPackage = false
                try {
                    applicationContext.packageManager.getPackageInfo("kvp.jjy.MispAndroid320", PackageManager.GET_ACTIVITIES)
                    isPackage = true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                // If installed, the URL opens in that app; if not, a dialog offers install or
                // cancel. Both paths return true.
                if (isPackage) {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } else {
                    val ADD_DIALOG_MSG = "ISP결제를 하기 위해서는 ISP앱이 필요합니다.\n설치 페이지로  진행하시겠습니까?"
                    val ADD_DIALOG_TITLE = "ISP 설치"
                    val builder = AlertDialog.Builder(this@PaymentActivity)
                    builder.setMessage(ADD_DIALOG_MSG).setTitle(ADD_DIALOG_TITLE)

                    builder.setPositiveButton("확인", IspInstallClickListener(this@PaymentActivity))

                    builder.setNegativeButton("아니요", IspCancelClickListener(this@PaymentActivity))
                    val alertDialog = builder.create()
                    alertDialog.show()
                }
                return true
            } else if (url.startsWith("kftc-bankpay")) {
                // Same installed check, this time for the bank-transfer app.
                var isPackage = false
                try {
                    applicationContext.packageManager.getPackageInfo("com.kftc.bankpay.android", PackageManager.GET_ACTIVITIES)
                    isPackage = true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                if (isPackage) {
                    // Takes the text from index 22 on and decodes it as UTF-8; if decoding fails,
                    // the raw text is kept.
                    var requestInfo = url.substring(22)
                    try {
                        requestInfo = URLDecoder.decode(requestInfo, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }


                    // Pairs without a value are skipped. For example "a=1&b&c=" gives {a=1}: "c="
                    // splits to ["c",""], dropLastWhile removes the empty part, and data[1] then
                    // throws.
                    val strings = requestInfo.split("&")
                    var map: MutableMap<String, String> = HashMap()
                    for (string in strings) {
                        try {
                            val data = string.split("=", limit = 2).dropLastWhile { it.isEmpty() }
                            map[data[0]] = data[1]
                        } catch (e: Exception) {
                        }
                    }
                    // Both values are kept for onActivityResult, which posts the transfer result
                    // back with them.
                    userKey = map["user_key"]
                    callbackParam1 = map["callbackparam1"]

                    // Starts the bank-transfer app's main screen by explicit component, with
                    // request code 1.
                    val intent = Intent("android.intent.action.MAIN")
                    intent.component = ComponentName("com.kftc.bankpay.android", "com.kftc.bankpay.android.activity.MainActivity")
                    intent.putExtra("requestInfo", requestInfo)
                    startActivityForResult(intent, 1)
                } else {
                    val ADD_DIALOG_MSG = "계좌이체 결제를 하기 위해서는 BANKPAY 앱이 필요합니다.\n설치 페이지로  진행하시겠습니까?"
                    val ADD_DIALOG_TITLE = "계좌이체 BANKPAY 설치"
                    val builder = AlertDialog.Builder(this@PaymentActivity)
                    builder.setMessage(ADD_DIALOG_MSG).setTitle(ADD_DIALOG_TITLE)

                    builder.setPositiveButton("확인", BankPayInstallClickListener(this@PaymentActivity))

                    builder.setNegativeButton("아니요", BankPayCancelClickListener(this@PaymentActivity))

                    val alertDialog = builder.create()
                    alertDialog.show()
                }

                return true
            } else if (url.contains("vguard") || url.contains("droidxantivirus") || url.contains("lottesmartpay") || url.contains("smshinhancardusim://") || url.contains("shinhan-sr-ansimclick") || url.contains("v3mobile") || url.endsWith(".apk") || url.contains("smartwall://") || url.contains("appfree://") || url.contains("market://") || url.contains("ansimclick://") || url.contains("ansimclickscard") || url.contains("ansim://") || url.contains("mpocket") || url.contains("mvaccine") || url.contains("market.android.com") || url.startsWith("intent") || url.contains("samsungpay") || url.contains("droidx3web://") || url.contains("kakaopay") || url.contains("tauthlink") || url.contains("tauthlink://") || url.contains("ktauthexternalcall") || url.contains("ktauthexternalcall://") || url.contains("upluscorporation") || url.contains("upluscorporation://") || url.contains("nidlogin://") || url.contains("http://m.ahnlab.com/kr/site/download")) {
                try {
                    var intent: Intent
                    try {
                        // A URL that fails to parse returns false, so the WebView loads it itself.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        return false
                    }

                    // For intent URLs with no matching activity and a named package, the store
                    // search for that package opens. Otherwise the intent's data string opens with
                    // ACTION_VIEW.
                    if (url.startsWith("intent")) {
                        if (this@PaymentActivity.packageManager.resolveActivity(intent, 0) == null) {
                            val packagename = intent.getPackage()
                            if (packagename != null) {
                                val uri = Uri.parse("market://search?q=pname:" + packagename)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                                return true
                            }
                        }

                        val uri = Uri.parse(intent.dataString)
                        val intent = Intent(Intent.ACTION_VIEW, uri)

                        startActivity(intent)
                        return true
                    } else {
                        // URLs that aren't intent URLs open directly with ACTION_VIEW; any failure
                        // returns false.
                        startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }
            } else if (url.startsWith("idusClientAdPy://")) {
                view.loadUrl(url.substring(17))
                return true
            } else if (url.startsWith("chaipayment")) {
                // Any failure to open is ignored; the URL is still reported as handled.
                try {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } catch (e: java.lang.Exception) {
                }

                return true
            } else {
                // Every other URL is loaded in this WebView.
                view.loadUrl(url)
                return false
            }
        }

        /**
         * Checks result paths first, then shows the loader for ordinary pages.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            try {
                // Only the first success pattern is guarded by paymentSucceeded; the others can
                // match again on later pages. trackPurchase's purchaseTracked is what keeps
                // tracking from repeating. For example, a URL with "NPay/Result" and "Success"
                // matches case-insensitively.
                if ((!paymentSucceeded && url.contains("idus/payment/result/success")) || (url.lowercase().contains("npay/result") && url.lowercase().contains("success"))
                    || url.contains("edu/user/payment/result/success") || url.contains("eduon/checkout/result/success")
                    || url.contains("idus/payment/gift-card/result/success")
                ) {
                    paymentSucceeded = true
                    Toast.makeText(
                        context,
                        resources.getString(R.string.id_215_paymentSuccess),
                        Toast.LENGTH_SHORT
                    ).show()
                    trackPurchase()

                    // Only online class payments post a ClassPaymentEvent on the bus.
                    if(isOnlineClass) {
                        RxBus.subject.onNext(ClassPaymentEvent(true, false))
                    }
                }
                else if ((!paymentFailed && url.contains("idus/payment/result/fail")) || (url.lowercase().contains("npay/result") && url.lowercase().contains("fail"))
                    || url.contains("edu/user/payment/result/failure") || url.contains("eduon/checkout/result/fail")
                    || url.contains("idus/payment/gift-card/result/fail")) {
                    // A failure cancels the order through requestPayment before the toast, and
                    // PaymentFailedRunnable runs 2500 ms later.
                    paymentFailed = true
                    PaymentActivity.requestPayment(this@PaymentActivity)
                    Toast.makeText(
                        context,
                        resources.getString(R.string.id_214_paymentFail),
                        Toast.LENGTH_SHORT
                    ).show()
                    handler().postDelayed(PaymentFailedRunnable(this), 2500L )
                }
            } catch (e: Exception) {
                // An exception during detection is treated as a failure for display: toast, then
                // PaymentErrorRunnable after 1200 ms.
                Toast.makeText(
                    context,
                    resources.getString(R.string.id_214_paymentFail),
                    Toast.LENGTH_SHORT
                ).show()
                handler().postDelayed(PaymentErrorRunnable(this), 1200L )
            }

            // The loader is skipped on /idus/payment/result/ pages and while sessionTimeout is
            // set.
            if (!url.contains("/idus/payment/result/") && sessionTimeout == null) {
                try {
                    LoadingUtil.show(this@PaymentActivity)
                } catch (e: java.lang.Exception) {
                    ErrorLogger.report(e)
                }
            }
        }

        /**
         * Clearing sessionTimeout lets the next page start show the loader again.
         */
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            LoadingUtil.hide(this@PaymentActivity)
            sessionTimeout = null
            // true also clears disk cache files, so each finished page leaves no cached content.
            view.clearCache(true)
        }
    }

    /**
     * Gives Dagger the injector that AndroidInjection filled in onCreate.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return injector
    }

    companion object {

        val DEFAULT_CODE = 0

        /**
         * Despite its name, this cancels the order through paymentUseCase. It is called on
         * back-press confirm and on a failure result. It takes the activity so it can read its
         * private fields.
         */
        fun requestPayment(context: PaymentActivity) {
            // Class and gift-card payments are never cancelled here, and a null or empty orderId
            // skips the call.
            if (!context.isClass && !context.isGiftCardPayment) {
                if (!TextUtils.isEmpty(context.orderId)) {
                    context.paymentUseCase
                        .cancelOrder(
                            context.orderId as String,
                            context.disposables,
                            OrderCancelCallback()
                        )
                }
            }
        }
    }

}
