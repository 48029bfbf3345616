package kr.zalnobex.me.idus.presentation.login.content.find.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.binding2.DialogButtonsBinding4
import app.findaccount.FindIdPwTracker
import app.logging.LogServiceViewModel
import factory.createViewModelFactory
import app.model.setThrottledClickListener
import app.ui.callbacks.CallbackDispatcher
import findidpassword.FindIdPasswordEvent
import app.result5.BaseState
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import app.result5.UiEvent
import app.util3.navigateToDestination
import ui.sheet.SheetState

class FindIdPasswordFragment : BaseFragment() {
    private var binding: DialogButtonsBinding4? = null
    lateinit var findIdFactory: FindIdPwTracker.Factory
    lateinit var viewModelFactory: LogServiceViewModel.LogServiceViewModelFactory

    val tracker: FindIdPwTracker by lazy {
        findIdFactory.create(this)
    }

    private val viewModel: LogServiceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(tracker))
        )[LogServiceViewModel::class.java]
    }

    /**
     * Registered at construction because result launchers must be registered before the fragment
     * reaches STARTED; the result (the certified phone number) is handled by CallbackDispatcher
     * kind 5.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(5, this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogButtonsBinding4.inflate(layoutInflater)
        this.binding = binding
        binding.setItem(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize before wiring the button so a click never reaches an uninitialized view
        // model.
        viewModel.initialize()

        // The binding is null until onCreateView runs, so the safe calls skip wiring rather than
        // crash.
        // The footer is the close bar (layout_global_close, btn_close): it closes the step back to the sign-in main step,
        // as the e-mail form's close bar does; the phone number's certification is the layout's binding_1.
        binding?.footer?.button?.setThrottledClickListener {
            navigateToDestination(R.id.action_signin_main, null)
        }

        viewModel.entityEvents.stateEvent.observe(this) { onFindState(it) }

        viewModel.entityEvents.uiEvent.observe(this) { onFindEvent(it) }
        // The layout's buttons (FindAccountBinding) post their SheetState as view events: phone number, e-mail, support.
        viewModel.viewEvents.event().observe(this) { onFindEvent(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view on the back stack; dropping the binding lets the old
        // view hierarchy go.
        binding = null
    }

    // Moved here from app.observer.UiEventObserver kind 4 (built only here).
    private fun onFindState(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
            ?.getContentIfNotHandled()
            ?.let {
                this@FindIdPasswordFragment
            }
    }

    // Moved here from app.observer.UiStateObserver kind 2 (built only here).
    private fun onFindEvent(value: Any?) {
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        val event = content
        val fragment = this
        when (event) {
            is FindIdPasswordEvent.PassCertify, SheetState.Expanded -> {
                fragment.context?.let { context ->
                    SmsAuthActivity.SmsAuthLauncher.start(
                        fragment.activityLauncher,
                        context,
                        "PassCertify"
                    )
                }
            }
            is FindIdPasswordEvent.FindEmail, SheetState.Dismissed -> fragment.navigateToDestination(R.id.action_find_email, null)
            is FindIdPasswordEvent.ContactSupport, SheetState.Collapsed -> {
                fragment.context?.let { context ->
                    FenvaTroActivity.Launcher.start(
                        context,
                        "v2/_embed/app/channel-talk"
                    )
                }
            }
        }
    }
}
