/*
 * Runs the subscription management screen. It builds a view model around a log service, binds it
 * and its card sub-view-model to the layout, and routes taps through one click listener to view
 * model actions or external card screens. onCreate fetches subscription info, attaches observers
 * for toasts, general state, dialogs and card state, and only then calls start. Card screens open
 * through one result launcher whose callback re-fetches the cards. A flag kept in saved state
 * limits the automatic card-registration launch on an empty card list to once, even across
 * recreation. handleState turns each UI state type into a list refresh, a toast or a dialog.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.view

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import uistate.UiState
import managementstate.SubscriptionManagementState.SubscriptionManagementDialogState
import managementstate.SubscriptionManagementState.SubscriptionManagementErrorState
import managementstate.SubscriptionManagementState.SubscriptionManagementToastState
import kr.jalveren.clazz.online.client.presentation.subscription.component.dialog.SubscriptionDialog
import kr.jalveren.clazz.online.client.presentation.subscription.log.SubscriptionManagementLogService
import kr.jalveren.clazz.online.client.presentation.subscription.viewmodel.SubscriptionManagementViewModel
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeNavigator
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import databinding.ActivitySubscriptionManagementBinding
import managementevent.SubscriptionManagementEvent
import managementadapter.SubscriptionManagementAdapter
import managementview.CardStateObserver
import managementview.DialogObserver
import app.observer.StateObserver
import managementview.ToastObserver
import managementview.TouchListener
import viewmodel.toFactory

class SubscriptionManagementActivity : NavigatorActivity() {

    private lateinit var binding: ActivitySubscriptionManagementBinding

    @Inject
    lateinit var viewModelFactory: SubscriptionManagementViewModel.SubscriptionManagementViewModelFactory

    @Inject
    lateinit var logServiceFactory: SubscriptionManagementLogService.ManagementLogServiceFactory

    /**
     * Filled only through handleState when a dialog state arrives.
     */
    private val adapter = SubscriptionManagementAdapter()

    /**
     * Restored in onCreate and written in onSaveInstanceState, so recreating the activity does not
     * open card registration again.
     */
    private var isCardRegistrationLaunched = false

    private val toast by lazy { CustomToast(this, this) }
    /**
     * Created with this activity on first use, which is when the view model is first requested,
     * since the view model factory takes it.
     */
    private val logService by lazy { logServiceFactory.create(this) }
    private val viewModel: SubscriptionManagementViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactory.create(logService).toFactory()).get(SubscriptionManagementViewModel::class.java)
    }

    /**
     * Registered as a property initializer, before the activity starts, as
     * registerForActivityResult requires. The callback ignores the result code and re-fetches
     * cards on every return.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.cardViewModel.fetchCards()
    }
    /**
     * Dispatches on the clicked view's id. payContainer and switch1 both toggle auto renewal, and
     * any other id does nothing.
     */
    private val eventHandler = View.OnClickListener {
        when (it.id) {
            // 자동 결제 선택 클릭
            R.id.payContainer -> viewModel.onToggleAutoRenewal()

            // 이용권 유지 클릭
            R.id.use -> viewModel.onMaintainSubscription()

            // 해지 버튼 클릭
            R.id.termination -> viewModel.onTapTerminationButton()

            // 자동 결제 변경 버튼 클릭
            R.id.changeAutoRenewal -> SchemeNavigator.launch(
                this@SubscriptionManagementActivity, resultLauncher, Scheme.PAY_SUBSCRIBE_CARD_MANAGE, null
            )

            // 자동 결제 토글 클릭
            R.id.switch1 -> viewModel.onToggleAutoRenewal()
        }
    }

    companion object {
        private const val KEY_CARD_REGISTRATION_LAUNCHED = "card_registration_launched"

        /**
         * For a dialog state, the list is cleared before the new items are set, so items replace
         * the old ones instead of appending. For an error event, the message and the extra string
         * are joined with a space. States not listed here are ignored.
         */
        fun handleState(activity: SubscriptionManagementActivity, state: UiState) {
            when (state) {
                is SubscriptionManagementDialogState -> activity.adapter.apply {
                    clear()
                    setItems(state.items)
                }

                is SubscriptionManagementToastState -> activity.toast.show(state.message)

                is SubscriptionManagementErrorState -> SubscriptionDialog(activity, state.code).show()

                is SubscriptionManagementEvent.ErrorEvent -> activity.toast.show("${state.message} ${activity.getString(R.string.idCl_BklErDesc1)}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first launch there is no bundle, so the flag starts as false.
        isCardRegistrationLaunched = savedInstanceState?.getBoolean(KEY_CARD_REGISTRATION_LAUNCHED, false) ?: false

        binding = ActivitySubscriptionManagementBinding.inflate(layoutInflater)
        binding.also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
            it.cardViewModel = viewModel.cardViewModel
            it.clickListener = eventHandler
            it.recyclerView.adapter = adapter
        }
        setContentView(binding.root)
        binding.header.touchView.setOnTouchListener(TouchListener(this))

        // Subscription info is requested before any observer is attached, and start runs only
        // after all of them are attached.
        viewModel.fetchSubscriptionInfo()

        viewModel.uiState.toastEvents.observe(this, ToastObserver(this))

        viewModel.uiState.liveData()
            .observe(this, StateObserver(this))

        viewModel.uiState.dialogEvents.observe(this, DialogObserver(this))

        viewModel.cardViewModel.uiState.liveData()
            .observe(this, CardStateObserver(this))
        viewModel.cardViewModel.isEmptyCard
            .observe(this) { isEmptyCard ->
                if (isEmptyCard && !isCardRegistrationLaunched) {
                    // The first time the card list comes back empty, the card registration screen
                    // opens right away; on return, resultLauncher fetches the cards again.
                    isCardRegistrationLaunched = true
                    SchemeNavigator.launch(this, resultLauncher, Scheme.REGISTER_CARD, null)
                }
            }

        // Called last so every observer above is already registered when start runs.
        viewModel.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the auto-launch flag so that onCreate can restore it.
        outState.putBoolean(KEY_CARD_REGISTRATION_LAUNCHED, isCardRegistrationLaunched)
    }


}
