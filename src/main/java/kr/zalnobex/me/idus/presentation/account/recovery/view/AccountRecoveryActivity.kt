/*
 * Runs the dormant-account recovery screen. It reads the user id, password and phone number from
 * launch extras and builds a LoginViewModel from them plus a DormantAccountViewModel log service.
 * Launcher.start packs those extras and launches the screen through a caller's
 * ActivityResultLauncher. View-model events flow through onRecoveryState, which can start an SNS
 * login, prompt for SNS authentication again, finish with a result code, or return to
 * IntroActivity. Any ArtistFollowAction on the state stream opens a retry-later dialog, and the
 * shared dialogs go through showDialog.
 */
package kr.zalnobex.me.idus.presentation.account.recovery.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannedString
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityAccountRecoveryBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import dormant.DormantAccountViewModel
import app.login.LoginViewModel
import app.result5.ArtistFollowAction
import factory.ViewModelFactories
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.result5.BaseState
import app.logging2.AppLog
import app.anniversary.ui.ComposeAction2
import app.event2.Event2
import provider.factory.AuthTokenStore
import app.util3.ConsumableEvent
import api.wrapper.DispatchingLambda
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity

class AccountRecoveryActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: LoginViewModel.LoginViewModelFactory

    @Inject
    lateinit var logServiceFactory: DormantAccountViewModel.Factory

    @Inject
    lateinit var snsManager: SnsManager

    /**
     * Passes every activity result on to the Facebook login button's callback so a Facebook
     * sign-in can receive it; when loginButton or its callback is null, only super sees the
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        snsManager.facebookManager.loginButton?.facebookCallback?.onActivityResult(
            requestCode, resultCode, data
        )
    }

    /**
     * Each extra is read once, on first access, and a missing or null extra becomes an empty
     * string: a launch with a null userPassword hands "" to the view model factory.
     */
    private val password: String by lazy {
        intent.getStringExtra("UserPassword").orEmpty()
    }

    private val userId: String by lazy {
        intent.getStringExtra("UserId").orEmpty()
    }

    private val phoneNumber: String by lazy {
        intent.getStringExtra("UserPhoneNumber").orEmpty()
    }

    /**
     * Built on first use and handed to the view model factory, so reading viewModel before
     * injection fails here.
     */
    private val logService: DormantAccountViewModel by lazy {
        // The log service may only be created once its factory has been injected
        if (!::logServiceFactory.isInitialized) {
            throw UninitializedPropertyAccessException(
                "lateinit property logServiceFactory has not been initialized"
            )
        }
        logServiceFactory.create(this)
    }

    /**
     * Not synchronized, so it must only be read on the main thread. The factory arguments are used
     * only when ViewModelProvider has no LoginViewModel stored for this activity, so after a
     * configuration change the existing instance and its original extras are kept.
     */
    val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this, ViewModelFactories.of(
                viewModelFactory.create(
                    userId, password, phoneNumber, logService
                )
            )
        ).get(LoginViewModel::class.java)
    }

    lateinit var binding: ActivityAccountRecoveryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountRecoveryBinding.inflate(layoutInflater)
        // Set before the view model is bound so the layout's LiveData expressions follow this
        // activity's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // Called before the observers are attached and before load(); LoginViewModel attaches its log service here.
        viewModel.observeEvents()

        // The view model's screen events (SNS re-login request, retry, back, result): onRecoveryState handles them and
        // starts the SNS login (snsManager.login) with ComposeAction2 kind 5 as its result callback.
        viewModel.viewEvents.event().observe(this) { onRecoveryState(it) }

        // LoginViewModel reports every failure through handleError -> postError (an ArtistFollowAction on stateEvent).
        viewModel.entityEvents.stateEvent.observe(this) { networkState ->
            when (networkState.getContentIfNotHandled()) {
                is ArtistFollowAction -> {
                    // Only an ArtistFollowAction opens the retry-later dialog; null or any other
                    // content falls to the empty branch.
                    showFailDialog()
                }
                else -> {
                }
            }
        }

        // Called last, once both observers are attached, so the screen is already listening when
        // loading starts.
        viewModel.load()
    }

    /**
     * Plain title and message; because it goes through showDialog, nothing appears while the
     * activity is finishing.
     */
    private fun showFailDialog() {
        showDialog(
            SpannedString(getString(com.feelingk.iap.R.string.com_feelingk_iap_title_alert)),
            SpannedString(getString(R.string.error_common_retry_later_msg))
        )
    }

    /**
     * The bold title and the message get separate colors. This is reached from the Retry branch
     * after snsManager.logout and from SignInResultHandler on SNS errors.
     */
    fun showSnsAuthPrompt() {
        showDialog(
            buildSpannedString {
                color(ContextCompat.getColor(this@AccountRecoveryActivity, R.color.color_de000000)) {
                    bold { append(getString(R.string.account_authentication_sns_title)) }
                }
            },
            buildSpannedString {
                color(ContextCompat.getColor(this@AccountRecoveryActivity, R.color.color_99000000)) {
                    append(getString(R.string.account_authentication_sns_message))
                }
            }
        )
    }

    fun showDialog(title: SpannedString, message: SpannedString) {
        // Skips building the dialog once the activity is finishing, so no dialog is attached to a
        // window that is going away.
        if (!this@AccountRecoveryActivity.isFinishing) {
            AlertDialog.Builder(this@AccountRecoveryActivity).run {
                setTitle(title)
                setMessage(message)
                // The only button ends recovery and opens customer support's chat (DialogClickListener kind 8).
                setNegativeButton(buildSpannedString {
                    bold { append(getString(R.string.id_lostPasswordFwcs_title)) }
                }, app.response.DialogClickListener(8, this@AccountRecoveryActivity))
                if (!this.create().isShowing) {
                    this.show()
                }
            }
        }
    }

    /**
     * The caller supplies the ActivityResultLauncher, so the result code set on Event2.Refreshing
     * goes back to that caller.
     */
    object Launcher {
        fun start(
            launcher: ActivityResultLauncher<Intent>,
            context: Context?,
            userPassword: String?,
            userId: String,
            phoneNumber: String,
        ) {
            // The extra keys must match the ones read by the lazy properties, or the activity sees
            // empty strings.
            Intent(context, AccountRecoveryActivity::class.java).apply {
                putExtra("UserPassword", userPassword)
                putExtra("UserId", userId)
                putExtra("UserPhoneNumber", phoneNumber)
            }.let { launcher.launch(it) }
        }
    }

    /**
     * The cast is unchecked; a null value or an event already consumed skips every branch.
     */
    private fun onRecoveryState(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
            ?.getContentIfNotHandled()
            ?.let {
                val activity = this@AccountRecoveryActivity
                when (it) {
                    is Event2.Cancelled -> {
                        // Any exception from building the sign-up method or starting the login is
                        // logged, and the SNS session is logged out instead.
                        try {
                            val signUpMethod = SignUpMethod.valueOf(null as String)
                            val snsManager = activity.snsManager
                            snsManager.login(activity, signUpMethod, ComposeAction2(activity, 5, signUpMethod))
                        } catch (e: Exception) {
                            AppLog.logError(e)
                            val snsManager: SnsManager = activity.snsManager
                            snsManager.logout()
                        }
                    }
                    is Event2.Refreshing -> {
                        // The caller's launcher receives result code 231 with no data intent.
                        activity.setResult(231)
                        activity.finish()
                    }
                    is Event2.Back -> {
                        // In debug mode the screen stays open. It refreshes the Ab features with a
                        // callback that invokes DispatchingLambda 11 on the view model, calls
                        // refreshFcmToken, and returns before the intro restart.
                        if (IDusCommonUtil.isDebugMode(activity)) {
                            val viewModel = activity.viewModel
                            val useCases = viewModel.useCase
                            (useCases.abGroup as AbFeatureKeyUseCase).refreshAbFeatures(
                                callback = { DispatchingLambda(11, viewModel).invoke(null) })
                            (useCases.postSignIn as AuthTokenStore).refreshFcmToken()
                            return
                        }
                        // Otherwise IntroActivity is started with the given flags and this screen
                        // finishes.
                        val intent = (
                            Intent(activity, IntroActivity::class.java)).apply {
                            setFlags(268468224)
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    is Event2.Retry -> {
                        // The logout runs before the prompt, so the SNS session is already cleared
                        // when the user is asked to authenticate again.
                        activity.snsManager.logout()
                        activity.showSnsAuthPrompt()
                    }
                    is Event2.Dismissed -> {
                        // This dialog has no title or message, and its single bolded button only
                        // finishes the activity.
                        val builder = AlertDialog.Builder(activity).apply {
                            setTitle(null as CharSequence?)
                            setMessage(null as CharSequence?)
                            val spannable = SpannableStringBuilder()
                            val span = StyleSpan(1)
                            // The length is taken before the append, so the span covers exactly
                            // the appended text: for an empty builder and a 10-character string it
                            // runs from 0 to 10.
                            val length = spannable.length
                            spannable.append(activity.getString(R.string.id_lostPasswordFwcs_title))
                            spannable.setSpan(span, length, spannable.length, 17)
                            val message = SpannedString(spannable)
                            setNegativeButton(
                                message,
                            { _, _ -> activity.finish() })
                        }
                        val alertDialog = builder.create()
                        if (!alertDialog.isShowing) {
                            builder.show()
                            return
                        }
                        return
                    }
                    is Event2.Idle -> {
                        // Nothing posts Event2.Idle.
                    }
                }
            }
    }
}
