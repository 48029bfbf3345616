/*
 * Hosts the sign-in main screen: it inflates the data-bound layout with its own view model, then
 * sends actions from that view model and from the activity-shared LogInViewModel into one handler.
 * That handler navigates, shows toasts or dialogs, or finishes the activity. The screen view model
 * is built lazily from the log service, which is itself built lazily around this fragment, so both
 * factories must be injected before either property is first read. Account recovery runs as a
 * separate activity whose OK result closes the hosting activity.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.main.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import databinding.DialogSignupBinding
import databinding.FragmentSigninMainBinding
import event.EntityAction
import extension.orDefault
import extension.popPush
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.account.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.v2.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.v2.presentation.login.content.main.log.SignInMainLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.v2.presentation.login.viewmodel.LogInViewModel
import loginaction.LogInAction
import signinviewmodel.SignInMainViewModel

/**
 * 로그인 > 로그인 메인 Fragment
 */
class SignInMainFragment : BaseFragment() {

    companion object

    lateinit var viewModelFactory: SignInMainViewModel.Factory
    lateinit var logServiceFactory: SignInMainLogService.LogServiceFactory

    private val logService: SignInMainLogService by lazy {
        // Reading the injected factory fails fast when injection has not run yet
        logServiceFactory
        SignInMainLogService(this)
    }
    private val viewModel: SignInMainViewModel by lazy {
        // Reading the injected factory fails fast when injection has not run yet
        viewModelFactory
        SignInMainViewModel(logService)
    }
    /**
     * Scoped to the hosting activity, so actions emitted by the activity-level login flow also
     * reach this fragment's handler.
     */
    private val logInViewModel: LogInViewModel by activityViewModels()
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment reaches the started state.
     */
    private val accountRecoveryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentSigninMainBinding.inflate(layoutInflater).apply {
        // Hands the lazily built view model to the layout binding; this is the first read in this
        // class, so it constructs both the view model and the log service.
        viewModel = this@SignInMainFragment.viewModel
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.initialize()

        // All three streams feed the same handler, which ignores any action it does not recognise.
        viewModel.eventHandler.entityAction.observe(this) { handleViewState(it) }
        viewModel.eventHandler.viewEvent()
            .observe(this) { handleViewState(it) }
        logInViewModel.eventHandler.viewEvent()
            .observe(this) { handleViewState(it) }
    }

    private fun handleViewState(viewState: EntityAction) {
        when (viewState) {
            is LogInAction.CompleteLogin -> {
                // When isAppDebugMode reports true, service terms are requested and the activity
                // closes; otherwise the intro screen is started instead.
                if (IDusCommonUtil.isAppDebugMode(context)) {
                    logInViewModel.loadServiceTerms()
                    activity?.finish()
                } else {
                    context?.let { IntroActivity.start(it) }
                }
            }
            is LogInAction.ShowErrorToast -> {
                // Falls back to the default error string when the action carries no usable
                // message.
                Toast.makeText(context, viewState.message.orDefault(getString(R.string.idEr_Default_Error)), Toast.LENGTH_SHORT).show()
            }
            is LogInAction.MoveToSignUp -> {
                // Moves to sign-up via popPush, passing the country code name, social auth token,
                // social user id, social type and account platform type as arguments.
                popPush(R.id.action_signup, SignUpFragment.createArguments(
                    viewState.signUpInfo.countryCodeType.name,
                    viewState.signUpInfo.socialAuthToken,
                    viewState.signUpInfo.socialUserId,
                    viewState.signUpInfo.socialType,
                    viewState.accountPlatformType))
            }
            is LogInAction.ShowSignUpDialog -> {
                context?.let {
                    val inflater = LayoutInflater.from(it)
                    val bind = DialogSignupBinding.inflate(inflater)
                    val builder = AlertDialog.Builder(it).apply {
                        setView(bind.root)
                        // Confirming passes the checkbox state, while skipping passes false, so
                        // either button continues with the sign-up request.
                        setPositiveButton(R.string.id_000_ok1) { _, _ ->
                            viewModel.requestSignUp(viewState.signUpInfo, viewState.isSocialSignUp, bind.checkbox.isChecked)
                        }
                        setNegativeButton(R.string.skip) { _, _ ->
                            viewModel.requestSignUp(viewState.signUpInfo, viewState.isSocialSignUp, false)
                        }

                    }
                    builder.create().show()
                }
            }
            is LogInAction.MoveToAccountRecovery -> {
                // The recovery result comes back to accountRecoveryLauncher, where RESULT_OK
                // finishes the hosting activity.
                context?.let {
                    AccountRecoveryActivity.start(
                        accountRecoveryLauncher,
                        it,
                        viewState.socialAccessToken,
                        viewState.platformType,
                        viewState.mergeToken
                    )
                }
            }
            is LogInAction.ShowErrorDialog -> {
                val errorMessage = viewState.message.orDefault(getString(R.string.idEr_Default_Error))
                context?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setMessage(errorMessage)
                    // The button has no action of its own; pressing it just dismisses the dialog.
                    builder.setPositiveButton(getString(R.string.id_000_ok1)) { _, _ ->
                    }
                    builder.create()
                    // Shown only while the fragment is still attached to its host.
                    if (isAdded) {
                        builder.show()
                    }
                }
            }
            else -> {}
        }
    }
}
