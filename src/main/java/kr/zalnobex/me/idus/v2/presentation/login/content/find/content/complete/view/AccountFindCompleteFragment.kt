/*
 * Fragment for the completed account-find screen that lets the user sign in again with the account
 * that was found. Its view model is built from the phone number argument and a page log service.
 * Three action streams feed one handleEvent dispatcher: the view model's action() and viewAction,
 * and the activity-scoped LogInViewModel's action(). Sign-in requests go to LogInViewModel, whose
 * success, recovery or error events come back through the same dispatcher. Back press and the
 * close button both ask for confirmation before finishing the host activity.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.complete.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import factory.Providers
import findcomplete.FindCompleteEvent.ShowErrorDialog
import findcomplete.FindCompleteEvent.ShowMessage
import findcomplete.FindCompleteEvent.ShowRetryDialog
import findcomplete.FindCompleteEvent.SignInUser
import findcomplete.FindCompleteEvent.SnsSignIn
import javax.inject.Inject
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.jalveren.iduscommon.v2.ui.keyboard.KeyboardObserver
import kr.jalveren.iduscommon.v2.util.DebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.account.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.v2.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.complete.log.AccountFindCompleteLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.complete.viewmodel.AccountFindCompleteViewModel
import kr.zalnobex.me.idus.v2.presentation.login.viewmodel.LogInViewModel
import loginevent.LoginEvent.LoginSuccess
import loginevent.LoginEvent.NavigateAccountRecovery
import loginevent.LoginEvent.ShowErrorMessage
import loginevent.LoginEvent.ShowToast
import ok.EntityAction
import so.FragmentAccountFindCompleteBinding
import stringutil.orDefault

class AccountFindCompleteFragment: BaseFragment() {
    /**
     * Missing arguments or a missing key both yield an empty string. The lazy read happens only on
     * first use, after arguments are attached.
     */
    private val phoneNumber by lazy { arguments?.getString(PHONE_NUMBER) ?: "" }
    /**
     * Shared with other fragments of the same activity, so login results from it reach whichever
     * fragment observes it.
     */
    private val loginViewModel: LogInViewModel by activityViewModels()

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started. It is handed to AccountRecoveryActivity's launcher below.
     */
    private val recoveryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
    }

    private lateinit var binding: FragmentAccountFindCompleteBinding

    /**
     * Enabled from the start. It is added with viewLifecycleOwner, so it is dropped when the view
     * is destroyed.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showBackDialog()
        }
    }

    @Inject
    lateinit var viewModelFactory: AccountFindCompleteViewModel.Marker

    /**
     * Built on first access, which requires viewModelFactory and logServiceFactory to be injected
     * by then. ViewModelProvider scoped to this fragment returns the existing instance on later
     * lookups.
     */
    private val viewModel: AccountFindCompleteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(
                viewModelFactory.marked(
                    phoneNumber = phoneNumber,
                    logService = logService
                )
            )
        )[AccountFindCompleteViewModel::class.java]
    }

    @Inject
    lateinit var logServiceFactory: AccountFindCompleteLogService.LogServiceFactory

    // The injected factory has to be present before the log service is created
    private val logService: AccountFindCompleteLogService by lazy {
        logServiceFactory.let { AccountFindCompleteLogService(this) }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentAccountFindCompleteBinding.inflate(layoutInflater)
        // Touching the lazy property here creates the view model before it is bound as presenter
        // and observed.
        val viewModel = viewModel
        binding.presenter = viewModel

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.onDestroy()

        // The 500 ms debounce keeps rapid taps from stacking several confirmation dialogs.
        binding.includeGlobalClose.btnClose.setOnClickListener(DebounceClickListener(500L) {
            showBackDialog()
        })

        // All three streams go to the same dispatcher, so one when-block covers both find-complete
        // and login events.
        viewModel.actionHandler.action().observe(this) { event ->
            handleEvent(this, event)
        }

        viewModel.actionHandler.viewAction.observe(this) { event ->
            handleEvent(this, event)
        }

        loginViewModel.actionHandler.action().observe(this) { event ->
            handleEvent(this, event)
        }

        val keyboardObserver = KeyboardObserver(binding.root)
        // The UI flag is the inverse of the keyboard state. Clearing focus from both fields when
        // the keyboard closes removes their cursors.
        keyboardObserver.setKeyboardListener { isKeyboardShown, _ ->
            viewModel.uiState.isKeyboardHidden.i(!isKeyboardShown)
            if (!isKeyboardShown) {
                binding.et01.clearFocus()
                binding.et02.clearFocus()
            }
        }

        // Called after the observers are attached, so events emitted while loading have listeners.
        viewModel.load()

        return binding.root
    }

    /**
     * A null message falls back to the default error text. The title is set only when given.
     */
    private fun showErrorDialog(title: String? = null, message: String? = null) {
        context?.let { context ->
            val dialog = AlertDialog.Builder(context)
            title?.let { dialog.setTitle(title) }
            dialog.setMessage(message.orDefault(context.getString(R.string.idEr_Default_Error)))
            dialog.setPositiveButton(context.getString(R.string.id_000_ok1)) { _, _ -> }
            dialog.show()
        }
    }

    /**
     * OK finishes the whole host activity, and Cancel only dismisses the dialog.
     */
    private fun showBackDialog() {
        context?.let { context ->
            val dialog = AlertDialog.Builder(context)
            dialog.setMessage(context.getString(R.string.id_lostPassword_backMain))
            dialog.setPositiveButton(context.getString(R.string.id_000_ok1)) { _, _ -> activity?.finish() }
            dialog.setNegativeButton(context.getString(R.string.id_001_cancle1)) { _, _ -> }
            dialog.show()
        }
    }

    companion object {
        const val PHONE_NUMBER = "bundle_key_phone_number"

        /**
         * Static helper that receives the fragment explicitly. The when is a statement, so
         * EntityAction types not listed are ignored.
         */
        private fun handleEvent(fragment: AccountFindCompleteFragment, event: EntityAction) {
            when (event) {
                is ShowErrorDialog -> {
                    fragment.showErrorDialog(event.title, event.message)
                }
                is SignInUser -> {
                    fragment.loginViewModel.signInUser(
                        inputAccount = event.method,
                        id = event.id,
                        password = event.password,
                        recaptchaToken = ""
                    )
                }
                is SnsSignIn -> {
                    // A null or unknown method name makes valueOf throw or skip, giving null, so
                    // "Foo" falls back to LoginUserTypeKakaotalk.
                    val snsEnum = event.method?.let {
                        try { SignUpMethod.valueOf(it) } catch (e: Exception) { null }
                    }
                    val snsType = snsEnum ?: SignUpMethod.LoginUserTypeKakaotalk
                    fragment.loginViewModel.signInWithSnsId(event.snsId, snsType)
                }
                is ShowRetryDialog -> {
                    // Non-cancelable, so the user must pick retry, which reruns load, or dismiss.
                    // It is shown only while the fragment is still added.
                    fragment.context?.let { context ->
                        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        builder.setMessage(event.message)
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            context.getString(R.string.retry)
                        ) { _, _ -> fragment.viewModel.load() }
                        builder.setNegativeButton(
                            context.getString(R.string.option_less)
                        ) { _, _ -> }
                        if (fragment.isAdded) {
                            builder.show()
                        }
                    }
                }
                is ShowMessage -> {
                    // Unlike showErrorDialog, confirming this message finishes the host activity.
                    fragment.context?.let { context ->
                        val dialog = AlertDialog.Builder(context)
                        dialog.setMessage(event.message.orDefault(context.getString(R.string.idEr_Default_Error)))
                        dialog.setPositiveButton(context.getString(R.string.id_000_ok1)) { _, _ -> fragment.activity?.finish() }
                        dialog.show()
                    }
                }
                is LoginSuccess -> {
                    // Debug builds load service terms and finish the activity. Other builds start
                    // IntroActivity instead.
                    if (IDusCommonUtil.isAppDebugMode(fragment.context)) {
                        fragment.loginViewModel.loadServiceTerms()
                        fragment.activity?.finish()
                    } else {
                        fragment.context?.let { IntroActivity.Launcher.start(it) }
                    }
                }
                is NavigateAccountRecovery -> {
                    fragment.context?.let {
                        // Passing recoveryLauncher routes the recovery screen's result back to
                        // this fragment's registration.
                        AccountRecoveryActivity.Launcher.start(
                            launcher = fragment.recoveryLauncher,
                            context = it,
                            phoneNumber = event.phoneNumber,
                            password = event.password,
                            token = event.token,
                        )
                    }
                }
                is ShowErrorMessage -> fragment.showErrorDialog(message = event.message)
                is ShowToast -> Toast.makeText(fragment.context, event.message.orDefault(fragment.getString(R.string.idEr_Default_Error)), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
