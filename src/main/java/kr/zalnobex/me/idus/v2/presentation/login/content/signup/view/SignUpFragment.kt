/*
 * Hosts the sign-up form. It builds SignUpViewModel and SignUpLogService from the fragment
 * arguments, binds the view model to the layout, and turns emitted events into navigation, dialogs
 * and analytics. Three SignUpViewModel streams and the navigation stream of the activity-scoped
 * LogInViewModel all go through handleState. A successful sign-in is handed to
 * LogInViewModel.signUpUser. A successful sign-up is reported to KinesisLogger and to the Naver,
 * Facebook, Kakao and Firebase tracking SDKs, and the SDK calls sit in try blocks whose exceptions
 * are only recorded. Arguments are meant to come from SignUpArguments so that their keys match the
 * lazy readers.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.signup.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import baseevent.ViewEvent
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.tracker.KakaoAdTracker
import com.navercorp.ntracker.ntrackersdk.NTrackerConversionEvent
import databinding.FragmentSignupBinding
import extension.orDefault
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.account.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.v2.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.v2.presentation.login.content.signup.log.SignUpLogService
import kr.zalnobex.me.idus.v2.presentation.login.viewmodel.LogInViewModel
import app.logging2.AppLog as ErrorLogger
import mapper.SignUpMethodMapper
import navigationevent.NavigationEvent
import signupevent.SignUpEvent
import signupviewmodel.SignUpViewModel
import tracking.NaverTracker
import viewmodelfactory.ProviderFactory

class SignUpFragment : BaseFragment() {
    @Inject
    lateinit var logServiceFactory: SignUpLogService.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: SignUpViewModel.Factory

    /**
     * A missing argument becomes "". An empty or unknown value makes SignUpMethod.valueOf throw,
     * and the callers below catch that and treat it as null.
     */
    private val method: String by lazy { arguments?.getString("method") ?: "" }
    private val snsId: String by lazy { arguments?.getString("snsId").orEmpty() }
    private val email: String by lazy { arguments?.getString("email").orEmpty() }
    private val name: String by lazy { arguments?.getString("name").orEmpty() }
    private val inviteCode: String by lazy { arguments?.getString("inviteCode").orEmpty() }

    /**
     * This is built on first access, which onCreateView makes, so the injected factories must
     * already be set by then. Creating it also forces logService to be created. If method cannot
     * be parsed, the view model gets LoginUserTypeEmail: for example, "" makes valueOf throw,
     * which gives null, which falls back to LoginUserTypeEmail.
     */
    private val viewModel: SignUpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this, ProviderFactory(
                viewModelFactory.create(
                    logService,
                    (try { SignUpMethod.valueOf(method) } catch (e: Exception) { null })
                        ?: SignUpMethod.LoginUserTypeEmail,
                    snsId,
                    email,
                    name,
                    inviteCode
                )
            )
        )[SignUpViewModel::class.java]
    }

    /**
     * This is shared with the host activity. Sign-in handoff and service-terms loading go through
     * it.
     */
    private val logInViewModel: LogInViewModel by activityViewModels()

    private lateinit var binding: FragmentSignupBinding

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    /**
     * Finishes the host activity on any result code, including a cancelled recovery.
     */
    private val recoveryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        activity?.finish()
    }

    /**
     * Unlike the view model, this has no email fallback: a method that cannot be parsed passes
     * null to SignUpMethodMapper.toLoginType.
     */
    private val logService: SignUpLogService by lazy {
        logServiceFactory.create(
            this,
            SignUpMethodMapper.toLoginType(
                try { SignUpMethod.valueOf(method) } catch (e: Exception) { null }
            )
        )
    }

    /**
     * Does nothing when the fragment is detached. A null message still shows a dialog with only
     * the OK button, and that button just dismisses it.
     */
    private fun showErrorDialog(message: String?) {
        context?.run {
            AlertDialog.Builder(this).apply {
                setMessage(message)
                setPositiveButton(
                    getString(R.string.id_000_ok1)
                ) { _, _ -> }
            }.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting lifecycleOwner lets the data binding observe LiveData in the view model, and
        // assigning viewModel here is the first access that creates it.
        binding = FragmentSignupBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SignUpFragment
            viewModel = this@SignUpFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showEmailPasswordInputView()
        with(viewModel) {
            // All three view-model streams send their events to the same handleState dispatcher.
            viewState.event.observe(this@SignUpFragment) { appState ->
                handleState(appState)
            }
            viewState.navigationEvent.observe(this@SignUpFragment) { appState ->
                handleState(appState)
            }
            viewState.resultEvent.observe(this@SignUpFragment) { appState ->
                handleState(appState)
            }
        }
        // Navigation events raised by the activity-level view model, such as GoToIntro or
        // ShowError, are also handled by this fragment.
        logInViewModel.viewState.navigationEvent.observe(this) { appState ->
            handleState(appState)
        }
    }

    /**
     * Any ViewEvent not matched below is ignored.
     */
    private fun handleState(state: ViewEvent) {
        when (state) {
            is SignUpEvent.SignIn -> {
                logInViewModel.signUpUser(signIn = state.user, snsId = state.snsId, showResignDialog = false)
            }

            is NavigationEvent.GoToIntro -> {
                // In debug mode this reloads the service terms and closes the activity instead of
                // launching the intro screen.
                if (IDusCommonUtil.isAppDebugMode(context)) {
                    logInViewModel.loadServiceTerms()
                    activity?.finish()
                } else
                    context?.run {
                        IntroActivity.Launcher.start(this)
                    }
            }

            is NavigationEvent.GoToAccountRecovery -> {
                context?.run {
                    AccountRecoveryActivity.Launcher.start(
                        recoveryLauncher,
                        this,
                        password = state.password,
                        email = state.email, snsId = state.snsId
                    )
                }
            }

            is NavigationEvent.ShowError -> {
                // A null message is replaced with the default error string before the dialog is
                // shown.
                showErrorDialog(state.message.orDefault(getString(R.string.idEr_Default_Error)))
            }

            is SignUpEvent.ErrorMessage -> {
                val errorMessage = state.message
                showErrorDialog(errorMessage)
                // An ErrorMessage is both shown and logged as a fail alert, while EmptyError below
                // only shows an empty dialog.
                logService.logFailure(errorMessage)
            }

            is SignUpEvent.EmptyError -> {
                showErrorDialog(null)
            }

            is SignUpEvent.SignUpSuccess -> {
                // A null response records a message and returns, so no completion event or tracker
                // runs.
                val response = state.response ?: run {
                    ErrorLogger.recordMessage("sign up response is null")
                    return
                }
                // The login type here comes from the response's signUpMethod, not from the
                // fragment's method argument.
                KinesisLogger.log(
                    pageName = PageName.member_join,
                    eventName = EventName.BG,
                    objectName = Object.member_join_completed.name,
                    stringProps = mapOf(PropertyKey.login_type to SignUpMethodMapper.toLoginType(response.signUpMethod))
                )
                try {
                    NaverTracker.trackConversion(NTrackerConversionEvent.SIGNUP, null, null)
                } catch (ex: Exception) {
                    ErrorLogger.recordException(ex)
                }
                // If the fragment has no context, all of the SDK tracking below is skipped.
                context?.let { context ->
                    val channel = when (response.signUpMethod?.name) {
                        "LoginUserTypeFacebook", "1" -> "Facebook"
                        "LoginUserTypeTwitter", "2" -> "Twitter"
                        "LoginUserTypeKakaotalk", "0" -> "Kakao"
                        "LoginUserTypeEmail", "3" -> "Email"
                        "LoginUserTypeNaver", "4" -> "Naver"
                        else -> "Email"
                    }
                    // The Facebook and Kakao calls share one try, so an exception from Facebook
                    // also skips the Kakao event. Firebase has its own try and still runs.
                    try {
                        AppEventsLogger.newLogger(context).also {
                            val bundle = Bundle().apply {
                                putString("fb_registration_method", channel)
                            }
                            it.logEvent("fb_mobile_complete_registration", bundle)
                        }
                        CompleteRegistration().run {
                            tag = "AOS"
                            KakaoAdTracker.getInstance().sendEvent(this)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.recordException(e)
                    }
                    try {
                        FirebaseAnalytics.getInstance(context).also {
                            val bundle = Bundle().apply {
                                putString("method", channel)
                            }
                            it.logEvent("sign_up", bundle)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.recordException(e)
                    }
                }
            }
        }
    }

    /**
     * Keys here must match the lazy readers above. method should be a SignUpMethod name, otherwise
     * the fallbacks apply.
     */
    object SignUpArguments {
        fun createArguments(
            method: String,
            snsId: String,
            email: String,
            name: String,
            inviteCode: String
        ): Bundle {
            return bundleOf(
                "method" to method,
                "snsId" to snsId,
                "email" to email,
                "name" to name,
                "inviteCode" to inviteCode
            )
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
