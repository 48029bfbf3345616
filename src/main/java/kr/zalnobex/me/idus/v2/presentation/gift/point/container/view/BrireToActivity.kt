/*
 * Hosts the two-tab gift point screen (send and receive) and gates it behind login and phone
 * verification. onCreate inflates the binding, which creates the screen view model from the
 * injected factory, the shared view model and the log service. It then wires the pager, tabs and
 * observers, and finally runs checkAuthentication. That check either shows a login dialog,
 * launches SMS verification, or marks phone auth done and loads the point info. Entity actions
 * coming back from the view model are routed through handleEvent.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.container.view

import action.EntityAction
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import container.EntityActionObserver
import container.ErrorObserver
import container.GiftPointPageChangeCallback
import container.GiftPointPagerAdapter
import container.LoadingObserver
import container.ProgressObserver
import databinding.ActivityGiftPointBinding
import event.observeEvent
import factory.Providers
import brireto.BrireToAction
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.log.CydaLioService
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.BrireToViewModel
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.SharedBrireToViewModel
import observable.hide
import session.UserSession

class BrireToActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: BrireToViewModel.Factory

    @Inject
    lateinit var logServiceFactory: CydaLioService.LogServiceFactory

    /**
     * The first access is setContentView in onCreate. Assigning viewModel here also forces the
     * viewModel lazy, so the injected factories must already be set by then, or lateinit access
     * throws.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<ActivityGiftPointBinding>(
            layoutInflater,
            R.layout.activity_gift_point,
            null,
            false,
        )
            .apply {
                lifecycleOwner = this@BrireToActivity
                viewModel = this@BrireToActivity.viewModel
            }
    }

    private val logService by lazy {
        // 주입 전에 접근하면 예외가 발생한다
        logServiceFactory
        CydaLioService(this)
    }

    /**
     * NONE skips synchronisation, so this must only be touched on the main thread. The factory
     * receives the activity-scoped shared view model, so both view models see the same instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.provide { viewModelFactory.create(sharedViewModel, logService) }
        )[BrireToViewModel::class.java]
    }

    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[SharedBrireToViewModel::class.java]
    }

    /**
     * The first back press only hides the payback panel, and finishing happens on a later press
     * when the panel is already hidden.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (sharedViewModel.paybackVisible.get()) {
                sharedViewModel.paybackVisible.hide()
            } else {
                finish()
            }
        }
    }

    /**
     * For example, an extra of RECEIVE yields 1 and opens the second tab.
     */
    private val tabIndex by lazy {
        // A missing extra or a value that is not a BrireToType falls back to DEFAULT_VALUE, the
        // first tab.
        intent.extras?.getSerializable(GIFT_POINT_PARAM_TYPE)?.let {
            (it as? BrireToType)?.tabIndex
        } ?: DEFAULT_VALUE
    }

    private val customToast by lazy { CustomToast(this, this) }

    var dialog: AlertDialog? = null

    private val tabTitleList by lazy {
        listOf(
            getString(R.string.send_gift_point),
            getString(R.string.receive_gift_point)
        )
    }

    // 본인 인증
    private val smsAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkAuthentication()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        viewModel.initialize()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.viewPager.adapter = GiftPointPagerAdapter(this@BrireToActivity)
        binding.viewPager.registerOnPageChangeCallback(
            GiftPointPageChangeCallback(this@BrireToActivity)
        )
        // smoothScroll is false so the screen opens directly on the requested tab without
        // animating from tab 0.
        binding.viewPager.setCurrentItem(tabIndex, false)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = tabTitleList[position]
        }.attach()
        viewModel.actions.entityAction.observe(this, EntityActionObserver(this))
        viewModel.actions.dialogEvent.observe(this, ProgressObserver(this))
        sharedViewModel.parentAction.observe(this, ErrorObserver(this))
        viewModel.actions.loading.observe(this, LoadingObserver(this))
        observeEvent {
            checkAuthentication()
        }
        observeEvent {
            dialog?.dismiss()
        }
        checkAuthentication()
    }

    companion object {

        const val GIFT_POINT_PARAM_TYPE = "gift_point_type"
        const val DEFAULT_VALUE = 0

        /**
         * This is declared as an extension inside the companion so it can reach the activity's
         * private members, such as customToast, viewModel and binding. SelectTab uses
         * setCurrentItem's default smooth scroll, unlike the initial jump in onCreate.
         */
        fun BrireToActivity.handleEvent(entityAction: EntityAction) {
            when (entityAction) {
                is BrireToAction.ShowToast -> {
                    customToast.showToast(entityAction.message)
                }
                is BrireToAction.CheckAuthentication -> {
                    checkAuthentication()
                }
                is BrireToAction.Content.Refresh -> {
                    viewModel.loadBrireToInfo()
                }
                is BrireToAction.Content.SelectTab -> {
                    binding.viewPager.setCurrentItem(entityAction.tab.tabIndex)
                }
            }
        }
    }

    /**
     * There are three outcomes. A logged-out user gets the login dialog. A logged-in user without
     * phoneNumByClient goes to SMS verification. Anyone else triggers the PhoneAuth action
     * followed by a load of the point info.
     */
    private fun checkAuthentication() {
        if (UserSession.isLoggedOut) {
            // The dialog is kept in a field so that an observed event can dismiss it later.
            // setCancelable(false) forces a choice between logging in and leaving the screen.
            dialog = AlertDialog.Builder(this).apply {
                setMessage(getString(R.string.required_login))
                setPositiveButton(getString(R.string.do_login)) { _, _ -> }
                setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    finish()
                }
                setCancelable(false)
            }.show()
            // The positive listener is replaced after show(), which stops the dialog from
            // dismissing itself on click. The dialog therefore stays up while login starts.
            dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                startLoginActivity(true)
            }
        } else {
            val userInfo = UserSession.getUserInfo()
            val phoneNumber = userInfo?.phoneNumByClient

            if (phoneNumber.isNullOrEmpty()) {
                SmsAuthActivity.start(
                    actResult = smsAuthLauncher,
                    activity = this,
                    certifyGroup = "PhoneCertify",
                    certifyScene = getString(R.string.gift_point_phone_number_auth_description)
                )
            } else {
                viewModel.actionEvent.setEvent(BrireToAction.Content.PhoneAuth)
                viewModel.loadBrireToInfo()
            }
        }
    }
}
