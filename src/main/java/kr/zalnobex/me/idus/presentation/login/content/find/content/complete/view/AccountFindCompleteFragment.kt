/*
 * Drives the account-find-complete screen with an AccountFindCompleteViewModel built from the
 * phone number argument and a ReauthTracker, plus a SignUpPresenter shared at activity scope.
 * onCreateView wires the back handling, the state events of both view models into handleEvent, the
 * view events into onAccountFindEvent and the keyboard visibility into the binding, then calls
 * requestAccountFind. handleEvent turns sign-in and sign-up results into SNS or email sign-in
 * calls, dialogs, a toast, an intro restart or an account recovery launch. A recovery that ends
 * with RESULT_OK finishes the hosting activity.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import databinding.FragmentAccountFindCompleteBinding
import app.model.setThrottledLambdaClickListener
import app.viewmodel3.viewModelsByFactory
import app.accountfind.viewmodel.AccountFindCompleteViewModel
import auth.action.SignInAction
import reauth.log.ReauthTracker
import javax.inject.Inject
import user.session.KeyboardHeightDetector
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import signup.flow.SignUpPresenter
import signin.action.SignUpAction
import state.BaseState
import app.util3.ConsumableEvent
import viewevent.ViewEvent as ScreenEvent
import accountfind.AccountFindEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import app.util3.TextUtils2

class AccountFindCompleteFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: AccountFindCompleteViewModel.Factory

    /**
     * Read once on first access; it is empty when there are no arguments or the key is absent.
     */
    private val phoneNumber: String by lazy { arguments?.getString("bundle_key_phone_number").orEmpty() }

    /**
     * The factory lambda runs on first access, so phoneNumber and args are resolved then and the
     * injected factories must already be set.
     */
    val viewModel by viewModelsByFactory<AccountFindCompleteViewModel> { viewModelFactory.create(phoneNumber, args) }
    /**
     * Scoped to the host activity, so other fragments in the same activity that ask for
     * SignUpPresenter get this same instance.
     */
    val sharedViewModel by activityViewModels<SignUpPresenter>()

    lateinit var binding: FragmentAccountFindCompleteBinding

    /**
     * Registration happens during field initialisation, before the fragment is created, as the
     * Activity Result API requires. Any result other than RESULT_OK, such as a cancelled recovery,
     * leaves the activity open.
     */
    private val recoveryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    @Inject
    lateinit var viewModelFactoryProvider: ReauthTracker.Factory

    private val args: ReauthTracker by lazy { viewModelFactoryProvider.create(this) }

    private val backPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountFindCompleteBinding.inflate(layoutInflater).apply {
            model = viewModel
        }

        // Tied to the view lifecycle so that a recreated view does not add a second callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.observeEvents()

        // Unlike the back press, the close button finishes the activity at once, with no
        // confirmation dialog.
        binding.toolbar.btnClose.setThrottledLambdaClickListener {
            activity?.finish()
        }

        // Content that is not a BaseState throws ClassCastException at the cast; null content is
        // skipped.
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.run {
                handleEvent(this as BaseState)
            }
        }

        viewModel.viewEvents.event().observe(viewLifecycleOwner) { onAccountFindEvent(it) }

        // Events from the activity-scoped presenter go through the same handleEvent as the
        // screen's own state events.
        sharedViewModel.eventHandler.event.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { event -> handleEvent(event as BaseState) }
        }

        // Reacts to the soft keyboard being shown or hidden over the root view
        KeyboardHeightDetector(binding.root).setKeyboardListener { isVisible, _ ->
            binding.isKeyboardVisible = isVisible
        }

        // Runs after every observer is attached; the retry button of the TokenSignIn dialog calls
        // it again.
        viewModel.requestAccountFind()

        return binding.root
    }

    private fun showExitDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)

            builder.setMessage(it.getString(R.string.id_lostPassword_backMain))
            builder.setPositiveButton(it.getString(R.string.id_000_ok1)) { _, _ ->
                activity?.finish()
            }
            builder.setNegativeButton(it.getString(R.string.id_001_cancle1)) { _, _ -> }
            builder.show()
        }
    }

    /**
     * The when has no else, so any BaseState that is not listed here is ignored without effect.
     */
    fun handleEvent(event: BaseState) {
        when (event) {
            is SignInAction.CredentialSignIn -> {
                sharedViewModel.signInWithSns(
                        event.token.orEmpty(),
                        try {
                            SignUpMethod.valueOf(event.account ?: "")
                        } catch (e: Exception) {
                            SignUpMethod.LoginUserTypeKakaotalk
                        }
                )
            }
            is SignInAction.EmailSignIn -> {
                // A null email or password is passed as an empty string, and the final argument is
                // always an empty string.
                sharedViewModel.signUpWithEmail(event.method, event.email.orEmpty(), event.password.orEmpty(), "")
            }
            is SignInAction.LinkSignIn -> {
                context?.let {
                    val builder = AlertDialog.Builder(it)

                    val message = TextUtils2.orDefault(event.url, it.getString(R.string.idEr_Default_Error))

                    builder.setMessage(message)
                    // OK finishes the activity, and there is no cancel button.
                    builder.setPositiveButton(it.getString(R.string.id_000_ok1)) { _, _ ->
                        activity?.finish()
                    }
                    builder.show()
                }
            }
            is SignInAction.TokenSignIn -> {
                // with makes tokenValue the receiver, so the `this` in setMessage is the token
                // text, and the fragment has to be reached as this@AccountFindCompleteFragment.
                with(event.tokenValue) {
                    context?.let {
                        val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)

                        builder.setMessage(this)
                        // The dialog is not cancelable, so the user must choose retry or the other
                        // option.
                        builder.setCancelable(false)
                        builder.setPositiveButton(it.getString(R.string.retry)) { _, _ ->
                            viewModel.requestAccountFind()
                        }
                        builder.setNegativeButton(it.getString(R.string.option_less)) { _, _ ->
                            // do nothing
                        }

                        if (this@AccountFindCompleteFragment.isAdded) {
                            builder.show()
                        }
                    }
                }
            }
            is SignInAction.CodeSignIn -> {
                // The code becomes the dialog title and the state becomes its message.
                showErrorDialog(event.code, event.state)
            }
            is SignUpAction.Finish -> {
                // Fragment.getString goes through requireContext, so this branch throws if the
                // fragment is not attached.
                Toast.makeText(context, getString(R.string.idEr_Default_Error), Toast.LENGTH_SHORT).show()
            }
            is SignUpAction.Verified -> {
                // No title is set, and the token is shown as the message.
                showErrorDialog(null, event.token)
            }
            is SignUpAction.Reset -> {
                // In debug mode the session is cleared and the activity finishes. Otherwise
                // IntroActivity is started, and this activity is left running.
                if (IDusCommonUtil.isDebugMode(context)) {
                    sharedViewModel.clearSession()

                    activity?.finish()
                } else {
                    context?.let {
                        IntroActivity.start(it)
                    }
                }
            }
            is SignUpAction.PhoneSignUp -> {
                // Started through recoveryLauncher, so an OK result from recovery finishes this
                // activity; a null userId is passed as an empty string.
                context?.let {
                    AccountRecoveryActivity.Launcher
                            .start(
                                    recoveryLauncher,
                                    it,
                                    event.password,
                                    event.userId.orEmpty(),
                                    event.phoneNumber
                            )
                }
            }
        }
    }

    /**
     * The title is set only when it is non-null, and the OK button only dismisses the dialog.
     */
    private fun showErrorDialog(title: String?, message: String?) {
        context?.let {
            val builder = AlertDialog.Builder(it)

            if (title != null) {
                builder.setTitle(title)
            }

            val msg = TextUtils2.orDefault(message, it.getString(R.string.idEr_Default_Error))

            builder.setMessage(msg)
            builder.setPositiveButton(it.getString(R.string.id_000_ok1)) { _, _ ->
                // do nothing
            }
            builder.show()
        }
    }

    /** The screen's account-find events (was app/observer/ActivityEventObserver kind 17). */
    private fun onAccountFindEvent(value: Any?) {
        // A null value or a null content returns early. A value that is not a ConsumableEvent, or
        // content that is not a ScreenEvent on the next line, throws ClassCastException.
        val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
        val event = content as ScreenEvent
        // Only TransformEmailType triggers navigation; every other ScreenEvent is dropped.
        if (event is AccountFindEvent.TransformEmailType) {
            val email = event.email
            val phoneNumber = event.phoneNumber
            val profileUrl = event.profileUrl
            val loginTypeName = event.loginTypeName
            // The destination must read these exact four bundle keys to receive the email, phone
            // number, profile URL and login type name.
            NavHostFragment.findNavController(this).navigate(
                R.id.action_transform_email_type,
                bundleOf(
                    Pair("bundle_key_user_email", email),
                    Pair("bundle_key_user_phone", phoneNumber),
                    Pair("bundle_key_user_profile_url", profileUrl),
                    Pair("bundle_key_user_login_type", loginTypeName)
                )
            )
        }
    }
}
