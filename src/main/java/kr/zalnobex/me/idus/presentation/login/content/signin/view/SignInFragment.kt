/*
 * Shows the sign-in form, sends its submissions to an activity-wide presenter and reacts to the
 * states that come back. The fragment's own view model drives the layout. It emits UI events that
 * onSignUpEvent turns into presenter calls or navigation, and it posts states that go straight to
 * handleState. The shared presenter's event stream and the results of launched activities also
 * feed handleState, so navigation, error dialogs and the account-recovery launch are all handled
 * in one place. Back presses and the close button both return to the sign-in main step, and a
 * layout observer copies keyboard visibility into the binding.
 */
package kr.zalnobex.me.idus.presentation.login.content.signin.view

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.FragmentSignInBinding
import app.result5.BaseState
import app.util3.navigateToDestination
import extensions.orDefault
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import layoutobserver.LayoutObserver
import app.signin.state.ErrorState
import app.signin.viewmodel.SignInViewModel as LoginViewModel
import signin.action.SignUpAction
import login.view.LoginViewModel as SignInTracker
import signup.flow.SignUpPresenter as SignInViewModel
import factory.createViewModelFactory
import app.model.setThrottledClickListener
import app.util3.ConsumableEvent
import app.result5.UiEvent
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import app.signin.state.SignUpState

class SignInFragment : BaseFragment() {
    lateinit var trackerFactory: SignInTracker.Factory
    lateinit var viewModelFactory: LoginViewModel.Factory

    /**
     * Both fields hold objects of the current view: they are set in onCreateView and onViewCreated
     * and cleared in onDestroyView, so the old hierarchy is not kept alive while the fragment sits
     * on the back stack.
     */
    private var binding: FragmentSignInBinding? = null
    private var layoutObserver: LayoutObserver? = null

    val tracker: SignInTracker by lazy {
        trackerFactory.create(this)
    }

    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(tracker))
        )[LoginViewModel::class.java]
    }

    /**
     * Enabled from the start; while it is registered, it replaces the default back behaviour with
     * a move to the sign-in main step.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@SignInFragment.navigateToDestination(R.id.action_signin_main, null)
        }
    }

    val sharedViewModel: SignInViewModel by activityViewModels()

    /**
     * Results from the recovery activity go to the shared presenter, which may answer with a new
     * state for handleState.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            sharedViewModel.handleActivityResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSignInBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The global layout listener is removed from the view it was added to before the
        // references are dropped, so it neither keeps firing for a destroyed view nor holds on to
        // it.
        layoutObserver?.let { observer ->
            observer.view?.viewTreeObserver?.removeOnGlobalLayoutListener(observer.globalLayoutListener)
        }
        layoutObserver = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        viewModel.initialize()

        // The safe calls skip this wiring when the binding or its inner binding is null.
        binding?.innerBinding?.button?.setThrottledClickListener {
            navigateToDestination(R.id.action_signin_main, null)
        }

        viewModel.entityEvents.uiEvent.observe(this) { onSignUpEvent(it) }

        // These states arrive without a consumable wrapper and are cast straight to BaseState, so
        // every value posted here must be a BaseState.
        viewModel.stateUpdates.observe(viewLifecycleOwner) {
            handleState(it as BaseState)
        }

        sharedViewModel.eventHandler.event.observe(this) {
            it.getContentIfNotHandled()?.let { state -> handleState(state as BaseState) }
        }

        // The observer reports keyboard visibility. Its callback writes into the binding captured
        // here, and it is bound only when a binding exists.
        val observer = LayoutObserver(binding?.root)
        layoutObserver = observer
        binding?.let { binding ->
            observer.bind { isKeyboardShown ->
                binding.isKeyboardShown = isKeyboardShown
            }
        }
    }

    private fun handleState(state: BaseState) {
        when (state) {
            is SignUpAction.InviteCodeSubmit -> {
                // Without a session no navigation happens.
                val session = state.session ?: return
                val inviteCode = state.inviteCode
                navigateToDestination(
                    R.id.action_signup,
                    SignUpFragment.createArguments(
                        session.method.name,
                        session.snsId,
                        session.email,
                        session.nickName,
                        session.birthyear,
                        session.birthday,
                        inviteCode
                    )
                )
            }

            is SignUpAction.Reset -> {
                // In debug mode the session is cleared and the activity finishes; otherwise the
                // intro screen starts.
                if (IDusCommonUtil.isDebugMode(context)) {
                    sharedViewModel.clearSession()
                    activity?.finish()
                } else {
                    context?.let { IntroActivity.start(it) }
                }
            }

            is SignUpAction.Verified -> showErrorDialog(message = state.token)

            is ErrorState.Message2 -> showErrorDialog(message = state.message)

            is SignUpAction.PhoneSignUp -> {
                context?.let {
                    AccountRecoveryActivity.Launcher.start(
                        activityLauncher,
                        it,
                        state.password,
                        state.userId.orEmpty(),
                        state.phoneNumber
                    )
                }
            }
        }
    }

    /**
     * Does nothing without a context; when message is null, orDefault is given the generic error
     * text as the fallback.
     */
    private fun showErrorDialog(message: String?) {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        val title = context.getString(R.string.idEr_Default_Error)
        builder.setMessage(message.orDefault(title))
        builder.setPositiveButton(context.getString(R.string.id_000_ok1)) { dialog, _ ->
            dialog.dismiss()
        }
        // Back is consumed only on key-down, where it dismisses the dialog; key-up and all other
        // keys return false and get the default handling.
        builder.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss()
                    return@setOnKeyListener true
                }
            }
            false
        }
        builder.create()
        builder.show()
    }
    // Moved here from app.observer2.EventDispatcher2 kind 11 (built only here).
    private fun onSignUpEvent(value: Any?) {
        val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
        // MethodSelected passes the chosen method to signInWithSns. EmailPassword calls
        // signUpWithEmail with the email login type, and a null email or password becomes an empty
        // string. Cancelled opens the find id/password step. Events that match no branch, or that
        // yield no content, are ignored.
        when (event) {
            is SignUpState.MethodSelected -> sharedViewModel.signInWithSns("", event.method)
            is SignUpState.EmailPassword -> sharedViewModel.signUpWithEmail(
                SignUpMethod.LoginUserTypeEmail,
                event.email.orEmpty(),
                event.password.orEmpty(),
                ""
            )
            is SignUpState.Cancelled ->
                navigateToDestination(R.id.action_find_id_password, null)
        }
    }
}
