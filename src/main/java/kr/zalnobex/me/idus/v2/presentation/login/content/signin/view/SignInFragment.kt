/*
 * Hosts the sign-in screen: it builds a SignInViewModel from the injected factory and a
 * SignInLogService, binds it to the layout, and reacts to what the models emit. onViewCreated
 * wires back navigation, the debounced sign-in button and three observers. Log events go to the
 * log service. View events from both this screen's model and the activity-scoped LogInViewModel go
 * to the companion handle extension, which turns each one into navigation, a dialog or an activity
 * launch. A keyboard observer hides the social login group while the keyboard is open and is
 * detached in onDestroyView.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.signin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import base.BaseFragment
import databinding.DialogSignupBinding
import databinding.FragmentSigninBinding
import event.ViewModelEvent
import ext.navigate
import ext.notNullOrBlank
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.jalveren.iduscommon.v2.ui.keyboard.KeyboardObserver
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.account.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.v2.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.v2.presentation.login.content.signin.log.SignInLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.v2.presentation.login.viewmodel.LogInViewModel
import loginevent.LogInViewEvent
import result.AccountRecoveryContract
import signinevent.SignInViewEvent
import viewmodel.SignInViewModel

class SignInFragment : BaseFragment() {

    companion object {

        /**
         * Declared in the companion so events from both models share one dispatcher, yet it can
         * still reach the private viewModel. Event types not listed here are ignored.
         */
        fun ViewModelEvent.handle(fragment: SignInFragment) {
            when (val event = this) {
                is LogInViewEvent.NavigateToSignUp -> {
                    val signUpInfo = event.value
                    // 회원 가입 화면으로 이동
                    fragment.navigate(
                        R.id.action_signup,
                        SignUpFragment.createArguments(
                            signUpInfo.signUpMethod.name,
                            signUpInfo.email,
                            signUpInfo.token,
                            signUpInfo.signupValue,
                            event.signUpType
                        )
                    )
                }
                is LogInViewEvent.SignInSuccess -> {
                    fragment.run {
                        // In debug builds the shared login model is told the login is complete and
                        // the host activity closes. Otherwise the intro screen is started.
                        if (IDusCommonUtil.isAppDebugMode(context)) {
                            getLogInViewModel().completeLogin()
                            activity?.finish()
                        } else {
                            context?.run {
                                IntroActivity.Launcher.start(this)
                            }
                        }
                    }
                }
                is LogInViewEvent.ShowSignUpDialog -> {
                    fragment.context?.run {
                        val dialogView = DialogSignupBinding.inflate(LayoutInflater.from(this))
                        val oauthInfo = event.oauthInfo
                        val signUpType = event.signUpType

                        // The positive button passes the inflated dialog binding, with the OAuth
                        // info and sign-up type, to confirmSignUp. Skip passes only the OAuth info
                        // and type to skipSignUp.
                        val builder = AlertDialog.Builder(this@run)
                            .setView(dialogView.root)
                            .setPositiveButton(R.string.id_000_ok1) { _, _ ->
                                fragment.viewModel.confirmSignUp(oauthInfo, dialogView, signUpType)
                            }
                            .setNegativeButton(R.string.skip) { _, _ ->
                                fragment.viewModel.skipSignUp(oauthInfo, signUpType)
                            }
                        builder.create().show()
                    }
                }
                is LogInViewEvent.ShowErrorMessage -> {
                    val message = event.message
                    // Both error event types end in the same untitled dialog.
                    fragment.showErrorDialog(null, message = message)
                }
                is SignInViewEvent.ShowError -> {
                    val message = event.message
                    fragment.showErrorDialog(null, message = message)
                }
                is LogInViewEvent.OpenAccountRecovery -> {
                    fragment.run {
                        // Nothing is launched if the fragment has no context.
                        context?.let { ctx ->
                            AccountRecoveryActivity.Launcher.start(
                                launcher = activityLauncher,
                                context = ctx,
                                titleText = event.title,
                                accountId = event.userId,
                                authenticationCode = event.certifyNumber
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Both factories must be assigned before onCreateView, the first reader of viewModel; reading
     * an unassigned lateinit property throws.
     */
    lateinit var viewModelFactory: SignInViewModel.Factory

    lateinit var logServiceFactory: SignInLogService.LogServiceFactory

    private var binding: FragmentSigninBinding? = null
    private var keyboardObserver: KeyboardObserver? = null

    private val logService by lazy {
        // Fails early when the factory was not injected
        logServiceFactory
        SignInLogService(this)
    }

    /**
     * First accessed in onCreateView, which creates the log service there too. That same instance
     * is passed to the model and used by the log observer.
     */
    private val viewModel by lazy {
        val factory = viewModelFactory
        val logService = logService
        factory.create(logService)
    }

    /**
     * Registered against the view lifecycle in onViewCreated, so it stops intercepting back
     * presses once the view is destroyed; back navigates with action_signin_main.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@SignInFragment.navigate(R.id.action_signin_main, null)
        }
    }

    private val logInViewModel: LogInViewModel by activityViewModels()

    /**
     * Registered at construction, since AndroidX requires result launchers to be registered before
     * the fragment is created. The result callback does nothing.
     */
    val activityLauncher =
        registerForActivityResult(
        AccountRecoveryContract()
    ) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSigninBinding.inflate(layoutInflater)

        // Setting vm here forces the lazy viewModel, and with it the log service, to be created.
        binding.vm = viewModel
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the global layout listener stops the keyboard observer from reacting to a
        // torn-down view tree.
        keyboardObserver?.view?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardObserver?.globalLayoutListener)
        keyboardObserver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val onBackPressedDispatcher = requireActivity()
            .onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // initialize runs before the observers below are attached.
        viewModel.initialize()

        binding?.layoutSignIn?.btnSignIn?.apply {
            setOnDebounceClickListener {
                viewModel.signIn()
            }
        }

        viewModel.events.logEvent.observe(this, Observer {
            logService.handleEvent(it)
        })

        viewModel.events.viewEvent.observe(this, Observer {
            it.handle(this)
        })

        getLogInViewModel().events.viewEvent.observe(this, Observer {
            it.handle(this)
        })

        keyboardObserver = KeyboardObserver(binding?.root)
        keyboardObserver?.run {
            binding?.run {
                // The listener is set only if none exists yet. Its second parameter is ignored.
                if (onKeyboardChangedListener == null) {
                    onKeyboardChangedListener =
                        { open, _ ->
                            groupSns.visibility = if (open) View.GONE else View.VISIBLE
                        }
                }
            }
        }
    }

    internal fun showErrorDialog(title: String?, message: String? = null) {
        // If the fragment has no context, builder is null and no dialog appears.
        val builder = context?.run {
            AlertDialog.Builder(this)
        }
        builder?.run {
            title?.also {
                setTitle(it)
            }
            // The default error string is given to notNullOrBlank as the fallback for message. The
            // OK button and dismiss listener do nothing beyond closing the dialog.
            setMessage(message.notNullOrBlank(context.getString(R.string.idEr_Default_Error)))
            setPositiveButton(context.getString(R.string.id_000_ok1)) { _, _ ->
            }
            setOnDismissListener {
            }
            create()
            show()
        }
    }

    /**
     * Exposes the model that is scoped to and shared with the host activity, for use by handle and
     * onViewCreated.
     */
    internal fun getLogInViewModel(): LogInViewModel = logInViewModel

}
