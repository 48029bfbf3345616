/*
 * Runs the sign-up form screen: it builds the form's view model from the fragment arguments, binds
 * it to the layout, and sends events from two streams into one handler. One stream is the
 * presenter shared with the host activity and the other is the form's own view model. handleEvent
 * turns each event into a dialog, completion analytics, a restart or close, an account-recovery
 * launch, or a presenter sign-up with the agreed terms. Arguments should come from
 * createArguments, because every key except "method" is read through requireArguments, which
 * throws when the fragment has no arguments bundle.
 */
package kr.zalnobex.me.idus.presentation.login.content.signup.view

import signin.action.SignUpAction
import analytics.logEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.common.json.Event
import com.kakao.ad.tracker.KakaoAdTracker
import app.binding2.FormScreenBinding
import factory.createViewModelFactory
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import app.logging2.AppLog
import app.auth.SignUpMethodNames
import signup.flow.SignUpPresenter
import account.signin.SignInResult
import state.BaseState
import app.login.tracking.LoginTypeTracker
import extensions.orDefault
import signup.viewmodel.SignUpViewModel

class SignUpFragment : BaseFragment() {

    /**
     * Both factories are used only inside lazy blocks, so injection must finish before
     * trackingViewModel or signUpViewModel is first read.
     */
    @Inject
    lateinit var loginTypeTrackerFactory: LoginTypeTracker.Factory

    @Inject
    lateinit var viewModelFactory: SignUpViewModel.Factory

    /**
     * Read with a null-safe call, so a missing bundle or key gives null, which later falls back to
     * the e-mail method.
     */
    private val method by lazy { arguments?.getString("method") }
    /**
     * A bundle without this key yields "" rather than null.
     */
    private val snsId by lazy { requireArguments().getString("snsId").orEmpty() }
    private val email by lazy { requireArguments().getString("email").orEmpty() }
    private val name by lazy { requireArguments().getString("name").orEmpty() }
    private val birthyear by lazy { requireArguments().getString("birthyear").orEmpty() }
    private val birthday by lazy { requireArguments().getString("birthday").orEmpty() }
    private val inviteCode by lazy { requireArguments().getString("inviteCode").orEmpty() }

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its event stream.
     */
    val viewModel: SignUpPresenter by activityViewModels()
    /**
     * On RESULT_OK the returned data becomes the host activity's own result before it finishes;
     * any other result code leaves the screen open.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK, it.data)
            requireActivity().finish()
        }
    }
    /**
     * Used by the PhoneSignUp event; RESULT_OK closes the host activity without setting a result.
     */
    private val accountRecoveryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    /**
     * Keyed by the method string resolved through SignUpMethodNames, and created on first use.
     */
    private val trackingViewModel: LoginTypeTracker by lazy {
        loginTypeTrackerFactory.create(this, SignUpMethodNames.getMethodKey(SignUpMethodNames.getMethod(method)))
    }

    /**
     * Built from the fragment arguments; an unknown sign-up method falls back to e-mail.
     */
    val signUpViewModel: SignUpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(
            viewModelFactory.create(
                trackingViewModel,
                method?.let {
                    // valueOf is case-sensitive and throws on an unknown name. For example,
                    // "LoginUserTypeNaver" resolves to its enum value, while "naver" is caught,
                    // becomes null and falls to LoginUserTypeEmail.
                    try {
                        SignUpMethod.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: SignUpMethod.LoginUserTypeEmail,
                snsId,
                email,
                name,
                birthyear,
                birthday,
                inviteCode
            )
        )
        // Stored in this fragment's own store, so after a configuration change the existing
        // instance is returned and the factory, with its argument values, is not used again.
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[SignUpViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without the container; the fragment attaches the returned root
        // itself.
        val binding = FormScreenBinding.inflate(layoutInflater)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
        binding.lifecycleOwner = this
        binding.setViewModel(signUpViewModel)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        signUpViewModel.observeEvents()
        // SignUpViewModel holds only formState and posts nothing; sign-up results come through the presenter below.
        // The shared presenter's actions go through the same handler, so its Reset or PhoneSignUp
        // events act on this screen too.
        viewModel.eventHandler.event.observe(this) { it.getContentIfNotHandled()?.let { state -> handleEvent(state as BaseState) } }
        // The form's submit (SignUpViewModel.signUp) posts its check's message or the agreed account the same way.
        signUpViewModel.entityEvents.stateEvent.observe(this) { it.getContentIfNotHandled()?.let { state -> handleEvent(state as BaseState) } }
    }

    /**
     * A null message shows a dialog with only the OK button, which simply closes it. When the
     * fragment has no context, nothing is shown.
     */
    fun showDialog(message: String?) {
        context?.let { context ->
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(
                    context.getString(R.string.id_000_ok1)
                ) { _, _ ->
                }
                .show()
        }
    }

    /**
     * Event types not matched below are ignored, as is a null event.
     */
    fun handleEvent(event: BaseState?) {
        val tracker = trackingViewModel
        when (event) {
            is SignInResult.Verification -> {
                // The token is shown as the dialog message, and a null token is logged as an empty
                // string.
                showDialog(event.token)
                LoginTypeTracker.logFailure(event.token.orEmpty())
            }
            is SignInResult.Cancel -> showDialog(null)
            is SignInResult.Success -> {
                // When the response is missing, the method returns before any completion event is
                // logged.
                val response = event.response ?: run {
                    AppLog.logWarn("sign up response is null")
                    return
                }

                val currentSignUpMethod: SignUpMethod? = response.signUpMethod

                // Logged whether or not the fragment still has a context, unlike the SDK events
                // below.
                logEvent(
                    pageName = PageName.member_join,
                    eventName = EventName.BG,
                    objectName = "member_join_completed",
                    stringProps = mapOf(PropertyKey.login_type to SignUpMethodNames.getMethodKey(currentSignUpMethod))
                )

                // Without a context, the Facebook, Kakao and Firebase events are skipped.
                context?.let {
                    // Name of the sign-up type as reported to the ad and analytics SDKs
                    val methodName = when (currentSignUpMethod?.name ?: "") {
                        "LoginUserTypeKakaotalk", "0" -> "Kakao"
                        "LoginUserTypeFacebook", "1" -> "Facebook"
                        "LoginUserTypeTwitter", "2" -> "Twitter"
                        "LoginUserTypeEmail", "3" -> "Email"
                        "LoginUserTypeNaver", "4" -> "Naver"
                        else -> "Email"
                    }
                    // The Firebase event sits in its own try, so a failure here does not stop it.
                    // Inside this block, however, a Facebook failure skips the Kakao event.
                    try {
                        val logger = AppEventsLogger.newLogger(it)
                        val bundle = Bundle()
                        bundle.putString("fb_registration_method", methodName)
                        logger.logEvent("fb_mobile_complete_registration", bundle)
                        val adEvent: Event = CompleteRegistration()
                        adEvent.tag = "AOS"
                        KakaoAdTracker.getInstance().sendEvent(adEvent)
                    } catch (e: Exception) {
                        AppLog.logError(e)
                    }
                    // The same methodName is sent under Firebase's "method" key.
                    try {
                        val bundle = Bundle()
                        bundle.putString("method", methodName)
                        FirebaseAnalytics.getInstance(it).logEvent("sign_up", bundle)
                    } catch (e: Exception) {
                        AppLog.logError(e)
                    }
                }
            }
            // Nothing constructs a SignInResult.Failure.
            is SignInResult.Failure -> Unit
            is SignUpAction.Reset -> {
                // Comparing with true treats a null result the same as false.
                if (IDusCommonUtil.isDebugMode(context) == true) {
                    // In debug mode the shared session is cleared and this screen closes.
                    // Otherwise the intro screen is started and this activity is not finished.
                    viewModel.clearSession()
                    activity?.finish()
                } else {
                    context?.let { IntroActivity.start(it) }
                }
            }
            is SignUpAction.PhoneSignUp -> {
                // A null userId is passed as "".
                context?.let { context ->
                    AccountRecoveryActivity.Launcher.start(
                        accountRecoveryLauncher,
                        context,
                        event.password,
                        event.userId.orEmpty(),
                        event.phoneNumber
                    )
                }
            }
            // The agreed account (the form's submit, or the Kakao terms' answer) is signed up with the form's invite code.
            is SignUpAction.TermsAgreed -> event.session?.let {
                // The invite code typed in the form takes priority. When that field is null or
                // empty, the presenter's inviteCode is used instead. A null session skips sign-up
                // entirely.
                viewModel.signUpWithAccount(it, signUpViewModel.formState.hintText.get().orEmpty().ifEmpty { viewModel.inviteCode }, event.allowedServiceTerms)
            }
            is SignUpAction.Verified -> {
                // When there is no token, the default error text is used.
                showDialog(event.token.orDefault(getString(R.string.idEr_Default_Error)))
            }
        }
    }

    companion object {
        /**
         * The keys must match those read by the lazy properties above, and method should be a
         * SignUpMethod constant name, otherwise sign-up falls back to e-mail.
         */
        fun createArguments(
            method: String,
            snsId: String,
            email: String,
            name: String,
            birthyear: String,
            birthday: String,
            inviteCode: String
        ): Bundle = bundleOf(
            "method" to method,
            "snsId" to snsId,
            "email" to email,
            "name" to name,
            "birthyear" to birthyear,
            "birthday" to birthday,
            "inviteCode" to inviteCode
        )
    }

}
