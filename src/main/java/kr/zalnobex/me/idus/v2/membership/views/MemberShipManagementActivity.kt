/*
 * Runs the membership management screen. It binds the card and membership view models to a
 * data-bound layout and puts touch and click listeners on the auto-renewal switch, its info view
 * and the action button. It observes card events, edit events and edit results, starts loading the
 * card and VIP info, and logs each page view and resume with the optional deeplink URI.
 */
package kr.zalnobex.me.idus.v2.membership.views

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import base.BaseActivity
import bus.EventBus
import buttons.ManagementClickListener
import callbacks.CouponResultCallback
import clicks.AutoRenewalClickListener
import databinding.ActivityMembershipManagementBinding
import events.MyBannersUpdated
import handlers.EventHandler
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.card.CardViewModel
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.dialog3.CommonDialog
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.benefit.view.MembershipBenefitActivity
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipViewModel
import observers.ManagementCardObserver
import observers.ManagementEditObserver
import touch.AutoRenewalTouchListener

class MemberShipManagementActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Read once, on first access, from the launching intent. It is null when there are no extras
     * or no such key, and the log calls then pass no string properties.
     */
    private val deeplinkUri: String? by lazy {
        intent.extras?.getString("key_deeplink_uri")
    }

    lateinit var memberShipViewModel: MemberShipViewModel
    lateinit var cardViewModel: CardViewModel

    private val toast: CustomToast? by lazy { CustomToast(this, this) }
    private val handler = EventHandler(1, this)
    lateinit var binding: ActivityMembershipManagementBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Registered in a field initializer, so registration happens during construction and before
     * the activity is started, which the Activity Result API requires. Results from the benefit
     * screen launched in openBenefit go to the callback given here.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult(), CouponResultCallback(3, this))

    fun renewMembership() {
        // Returns without doing anything when VIP info has not loaded or has no vipYear. Otherwise
        // it posts the edit with that year's id as the policy id.
        val vipYear = memberShipViewModel.vipResponse.value?.vipYear ?: return
        memberShipViewModel.postEdit(policyId = vipYear.id)
    }

    /**
     * The benefit screen before ending the membership ([fromTerminate]: the terminate button) or turning auto-renewal
     * off (the switch), with the extras it reads; its confirmed result comes back to the result callback.
     */
    fun openBenefit(fromTerminate: Boolean) {
        resultLauncher.launch(
            Intent(this, MembershipBenefitActivity::class.java)
                .putExtra("key_from_terminate", fromTerminate)
                .putExtra("key_deeplink_uri", deeplinkUri)
        )
    }

    fun turnOffAutoRenewal() {
        CustomToast(this, this).showToast(getString(R.string.vip_club_auto_renewal_off))
        // The switch is unchecked locally before the request is posted, so the screen shows the
        // off state without waiting for the edit.
        binding.layoutAutoRenewal.switchAutoRenewal.isChecked = false
        memberShipViewModel.postEdit(autoRenewal = false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        memberShipViewModel = ViewModelProvider(this, viewModelFactory).get()
        cardViewModel = ViewModelProvider(this, viewModelFactory).get()

        ActivityMembershipManagementBinding.inflate(layoutInflater).apply {
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            lifecycleOwner = this@MemberShipManagementActivity
            cardViewModel = this@MemberShipManagementActivity.cardViewModel
            viewModel = memberShipViewModel
            eventHandler = handler
            arrayOf(layoutAutoRenewal.switchAutoRenewal).forEach {
                // A touch listener, not a click listener, is set on the switch, which is why
                // onCreate suppresses the ClickableViewAccessibility lint check.
                it.setOnTouchListener(AutoRenewalTouchListener(1, this@MemberShipManagementActivity))
            }
            arrayOf(layoutAutoRenewal.autoRenewalInfo).forEach {
                it.setOnClickListener(AutoRenewalClickListener(1, this@MemberShipManagementActivity))
            }
            arrayOf(actionButton).forEach {
                it.setOnClickListener(ManagementClickListener(1, this@MemberShipManagementActivity))
            }
        }.let { binding = it }

        cardViewModel.event.asLiveData().observe(this, ManagementCardObserver(this))

        memberShipViewModel.run {
            event.liveData.observe(
                this@MemberShipManagementActivity,
                ManagementEditObserver(this@MemberShipManagementActivity)
            )
            editResult.observe(this@MemberShipManagementActivity,
                Observer<Boolean?> { result ->
                    // false: membership terminated, null: membership changed
                    if (result == false) {
                        // On termination the bus is notified, a toast is shown, and RESULT_OK goes
                        // back to the caller before the screen closes. A true result does nothing.
                        EventBus.subject.onNext(MyBannersUpdated(null))
                        toast?.showToast(getString(R.string.vip_club_terminated))
                        setResult(RESULT_OK)
                        finish()
                    } else if (result == null) {
                        toast?.showToast(getString(R.string.vip_club_changed))
                    }
                })
        }

        // Loading starts before the layout becomes the content view, and results reach the views
        // through the bound view models.
        cardViewModel.loadCard()
        memberShipViewModel.loadVipInfo()
        setContentView(binding.root)


        // VIEW is logged once per creation, while onResume logs RESUME every time the screen
        // returns to the foreground, so the first display logs both events.
        KinesisLogger.log(
            eventName = EventName.VIEW,
            pageName = PageName.vip_club_manage,
            stringProps = deeplinkUri?.let { mapOf(PropertyKey.deeplink_uri to it) },
        )
    }

    override fun onResume() {
        super.onResume()

        KinesisLogger.log(
            pageName = PageName.vip_club_manage,
            eventName = EventName.RESUME,
            stringProps = deeplinkUri?.let { mapOf(PropertyKey.deeplink_uri to it) },
        )
    }

    fun showNotSupportedDialog() {
        // Shows a cancelable dialog with a title, a message and a single OK label, and changes no
        // state.
        CommonDialog(
            context = this,
            contentTitle = getString(R.string.vip_club_not_supported_title),
            contentBody = getString(R.string.vip_club_not_supported_message),
            cancelable = true,
            fourthLabel = getString(R.string.id_000_ok1),
        ).show()
    }

}
