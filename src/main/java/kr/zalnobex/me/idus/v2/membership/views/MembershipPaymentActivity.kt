/*
 * Runs the membership payment screen for one policy. It reads the view type and policy id from the
 * launching intent, binds the card and payment view models to the layout, and observes card
 * events, edit events and payment state. The policy and card loads start in onCreate. A click on
 * the payment control is logged and, for an Int item, opens a bottom dialog built from the loaded
 * policy and the payment view model.
 */
package kr.zalnobex.me.idus.v2.membership.views

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import base.BaseActivity
import bottomsheet.MemberShipBottomDialogContentVM
import databinding.ActivityMembershipPaymentBinding
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.card.CardViewModel
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.common.dialog.CommonBottomDialog
import app.dialog3.CommonDialog
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel.VipViewType
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipPaymentViewModel
import kr.zalnobex.me.idus.v2.membership.views.model.MemberShipViewType
import listeners.DataClickListener
import observers.PaymentCardObserver
import observers.PaymentEditObserver
import observers.PaymentEventHandler
import payment.PaymentStateObserver

class MembershipPaymentActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Null when the intent has no such extra, and the logs then carry no string properties.
     */
    private val deeplinkUri: String? by lazy {
        intent.extras?.getString("key_deeplink_uri")
    }

    lateinit var cardViewModel: CardViewModel
    lateinit var paymentViewModel: MemberShipPaymentViewModel
    private val toast by lazy { CustomToast(this, this) }
    private val handler = PaymentEventHandler(0, this)
    lateinit var binding: ActivityMembershipPaymentBinding
    lateinit var vipViewType: VipViewType
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launching intent must carry a VipViewType under key_type, because the cast throws if
        // the extra is missing or of another type.
        vipViewType = intent.getSerializableExtra("key_type") as VipViewType
        cardViewModel = ViewModelProvider(this, viewModelFactory).get()
        paymentViewModel = ViewModelProvider(this, viewModelFactory).get()
        // Defaults to -1 when the intent has no key_id. It is set before loadPolicy is called
        // below.
        paymentViewModel.policyId = intent.getIntExtra("key_id", -1)

        ActivityMembershipPaymentBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MembershipPaymentActivity
            cardViewModel = this@MembershipPaymentActivity.cardViewModel
            eventHandler = handler
            viewModel = paymentViewModel
            // paymentListener is a property that is initialized at construction, so it already
            // exists here even though it is declared further down the class.
            clickHandler = paymentListener
        }.let { binding = it }

        cardViewModel.event.asLiveData().observe(this, PaymentCardObserver(this))

        paymentViewModel.event.liveData.observe(this, PaymentEditObserver(this))
        paymentViewModel.paymentState.observe(this, PaymentStateObserver(this, 1))

        // Both loads start before setContentView, and their results reach the layout through the
        // bound view models, whose lifecycle owner was set above.
        paymentViewModel.loadPolicy()
        cardViewModel.loadCard()
        setContentView(binding.root)

        // VIEW is logged once per creation and RESUME on every onResume, so the first display logs
        // both events.
        KinesisLogger.log(
            eventName = EventName.VIEW,
            pageName = PageName.vip_join_payment,
            stringProps = deeplinkUri?.let { mapOf(PropertyKey.deeplink_uri to it) },
        )
    }

    override fun onResume() {
        super.onResume()

        KinesisLogger.log(
            pageName = PageName.vip_join_payment,
            eventName = EventName.RESUME,
            stringProps = deeplinkUri?.let { mapOf(PropertyKey.deeplink_uri to it) },
        )
    }

    // Logs the payment click; an Int item opens the final payment check dialog
    private val paymentListener = object : DataClickListener() {
        override fun onClick(data: Any) {
            // The click is logged for any data before its type is checked, so a non-Int click is
            // logged and then ignored.
            KinesisLogger.log(
                pageName = PageName.vip_join_payment,
                eventName = EventName.CLICK,
                objectName = Object.payment.name,
                stringProps = deeplinkUri?.let { mapOf(PropertyKey.deeplink_uri to it) },
            )

            when (data) {
                is Int -> {
                    // The format arguments are the first character of the policy title, the
                    // discount charge and the full title. For a title of Gold, the first argument
                    // is G. If the policy has not loaded, each argument is null.
                    val message = String.format(
                        resources.getString(R.string.vip_club_payment_last_check),
                        paymentViewModel.policy.value?.title?.substring(0, 1),
                        paymentViewModel.policy.value?.discountCharge,
                        paymentViewModel.policy.value?.title,
                    )
                    // The dialog content receives the payment view model together with the message
                    // and the MEMBERSHIP_PAYMENT view type.
                    CommonBottomDialog(
                        this@MembershipPaymentActivity,
                        content = MemberShipBottomDialogContentVM(
                            message = message,
                            type = MemberShipViewType.MEMBERSHIP_PAYMENT,
                            viewModel = paymentViewModel,
                        ),
                    ).show()
                }
                else -> Unit
            }

        }
    }

    fun showNotSupportedDialog() {
        CommonDialog(
            context = this,
            contentTitle = getString(R.string.vip_club_not_supported_title),
            contentBody = getString(R.string.vip_club_not_supported_message),
            cancelable = true,
            fourthLabel = getString(R.string.id_000_ok1),
        ).show()
    }
}
