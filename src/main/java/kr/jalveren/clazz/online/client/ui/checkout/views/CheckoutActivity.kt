/*
 * Runs the online class checkout screen. It creates a CheckoutViewModel, attaches sub-models for
 * purchaser, order information, coupon, payment method, payment price and notice, and feeds their
 * LiveData into observers held by CheckoutViewModel. After binding the layout and attaching state
 * and event observers, it calls load with the class id, an optional ticket id and the preps from
 * the launching Intent. A card event from the payment method model opens card registration, and
 * each return from that screen triggers registerCard. Both exits shown set RESULT_OK, one with an
 * is_refresh flag and the other with an is_remove flag.
 */
package kr.jalveren.clazz.online.client.ui.checkout.views

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import databinding.OnlineClassActivityCheckoutBinding
import checkoutobservers.CheckoutEventObserver
import checkoutobservers.CheckoutStateObserver
import javax.inject.Inject
import kr.jalveren.clazz.online.client.api.model.detail.Prep
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.CheckoutViewModel
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.NoticeViewModel
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.OrderInformationViewModel
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.PaymentMethodViewModel
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.PurchaserViewModel
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.PaymentPriceViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeNavigator
import kr.jalveren.iduscommon.v2.ui.checkout.viewmodel.CouponViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.jalveren.iduscommon.v2.util.showContactDialog
import kr.zalnobex.me.idus.R

class CheckoutActivity : NavigatorActivity() {

    /**
     * Factory used for every ViewModelProvider lookup in onCreate, so all sub-models share this
     * activity's scope.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned at the start of onCreate; logEvent and the launcher callbacks read it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CheckoutViewModel

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    lateinit var viewDataBinding: OnlineClassActivityCheckoutBinding

    /**
     * Launchers are registered at field initialisation because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Only on RESULT_OK does checkout finish itself and tell its own caller is_remove = true; any
     * other result leaves the screen open.
     */
    private val secondResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = Intent().apply {
                    putExtra("is_remove", true)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    /**
     * Runs on every return from card registration, whatever the result code, so registerCard is
     * called after each attempt.
     */
    private val cardResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.paymentMethodViewModel?.registerCard()
        }

    /**
     * Tags the event with the checkout page and label and attaches the class id and session id
     * from viewModel, so it must run only after viewModel is assigned.
     */
    private fun logEvent(name: EventName) {
        EventTracker.sendEvent(
            logLabel = LogLabel.edu_on,
            pageName = PageName.class_checkout,
            eventName = name,
            stringProps = mapOf(PropertyKey.edu_on_class_id to viewModel.clazzId),
            numberProps = mapOf(PropertyKey.checkout_id to viewModel.sessionId)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sub-models are attached before setViewModel and load run, so each property of viewModel
        // is already set when the binding and load read it.
        viewModel = ViewModelProvider(this, viewModelFactory)[CheckoutViewModel::class.java]
        viewModel.navigator = this
        viewModel.purchaserViewModel =
            ViewModelProvider(this, viewModelFactory)[PurchaserViewModel::class.java]
        viewModel.orderInformationViewModel =
            ViewModelProvider(this, viewModelFactory)[OrderInformationViewModel::class.java]
        viewModel.couponViewModel =
            ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java].apply {
                // Coupon screens navigate through this activity.
                navigator = this@CheckoutActivity
                // observeForever delivers coupon selections to couponObserver regardless of this
                // activity's lifecycle state.
                couponSelection.observeForever(viewModel.couponObserver)
            }
        viewModel.paymentMethodViewModel =
            ViewModelProvider(this, viewModelFactory)[PaymentMethodViewModel::class.java].apply {
                // Opens card registration once per emitted event
                card.observe(
                    this@CheckoutActivity,
                    Observer { event ->
                        event?.getContentIfNotHandled()?.let {
                            // getContentIfNotHandled returns content only the first time, so
                            // re-delivery after rotation does not reopen registration.
                            SchemeNavigator.launch(
                                this@CheckoutActivity,
                                cardResultLauncher,
                                Scheme.REGISTER_CARD,
                                null
                            )
                        }
                    }
                )
                // These three streams feed observers owned by CheckoutViewModel, so it reacts to
                // changes in payment method, points and card registration.
                selectedPaymentMethod.observeForever(viewModel.paymentMethodObserver)
                point.observeForever(viewModel.pointObserver)
                cardRegistered.observeForever(viewModel.cardRegisteredObserver)
            }

        viewModel.paymentPriceViewModel =
            ViewModelProvider(this, viewModelFactory)[PaymentPriceViewModel::class.java]?.apply {
                isPriceLoading.observeForever(viewModel.priceLoadingObserver)
            }

        viewModel.noticeViewModel = ViewModelProvider(this, viewModelFactory)[NoticeViewModel::class.java]

        // dataBinding
        viewDataBinding = OnlineClassActivityCheckoutBinding.inflate(layoutInflater)
        // Lets LiveData expressions in the layout update the views while this activity is active.
        viewDataBinding.lifecycleOwner = this
        viewDataBinding.setViewModel(viewModel)
        // A debounced tap on the support icon records an analytics action and then shows a contact
        // dialog with the notice title and message.
        viewDataBinding.layoutOnlineClassLayoutCheckoutArtistInfo.ivSupportArtistInfo.setOnDebounceClickListener {
            analyticsUtil.track(
                AnalyticsUtil.Service.online_class,
                AnalyticsUtil.Page.ClassOnlinePayment,
                AnalyticsUtil.Action.tap_notice_icon,
                null
            )

            val title = getString(R.string.funding_checkout_notice_title)
            val message = getString(R.string.funding_checkout_notice_msg)
            showContactDialog(this, title, message, "contact@support.example")
        }

        setSupportActionBar(viewDataBinding.toolbar)
        // Toolbar navigation finishes with RESULT_OK and is_refresh = true, which the caller can
        // tell apart from the is_remove exit.
        viewDataBinding.toolbar.setNavigationOnClickListener {
            val intent = Intent().apply {
                putExtra("is_refresh", true)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
        // Both observers use this activity as owner, so they receive updates only while it is at
        // least STARTED and are removed when it is destroyed.
        viewModel.status.state.observe(
            this,
            CheckoutStateObserver(this)
        )
        viewModel.status.events().observe(
            this,
            CheckoutEventObserver(this)
        )
        setContentView(viewDataBinding.root)
        // A missing class_id arrives as -1 and is passed on. A ticket_id below 0 becomes null, so
        // -1 gives null and 7 gives 7. The last argument is always false.
        viewModel.load(
            intent.getIntExtra("class_id", -1),
            intent.getIntExtra("ticket_id", -1).let { optionId -> if (-1 < optionId) optionId else null },
            intent.getParcelableArrayListExtra<Prep>("preps"),
            false
        )

        // Only the first creation tracks the page view. A recreation, for example after rotation,
        // has a non-null bundle and skips it, while logEvent(VIEW) below fires every time.
        if (savedInstanceState == null) {
            analyticsUtil.track(
                AnalyticsUtil.Service.online_class,
                AnalyticsUtil.Page.ClassOnlinePayment,
                null,
                null
            )
        }

        logEvent(EventName.VIEW)
    }

    /**
     * Sends RESUME each time the screen comes to the foreground, including right after the VIEW
     * event on first start.
     */
    override fun onResume() {
        super.onResume()
        logEvent(EventName.RESUME)
    }
}
