/*
 * Shows the sign-in main screen and turns sign-up states from an activity-wide presenter into
 * navigation, activity launches, a toast or an alert. A view model scoped to this fragment is
 * built lazily with a tracker and feeds the layout and its own UI events. The shared presenter's
 * event stream carries BaseState values, and handleState maps each one to an action. Results of
 * activities started here go back through activityLauncher to the same presenter, which may then
 * emit further states into handleState.
 */
package kr.zalnobex.me.idus.presentation.login.content.main.view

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
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.FragmentSignInMainBinding
import viewevent.ViewEvent
import app.result5.BaseState
import app.util3.navigateToDestination
import extensions.orDefault
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import signin.action.SignUpAction
import app.viewmodel.legacy.JoinTracker as SignInMainTracker
import app.log.FeedItem as SignInMainViewModel
import app.observer.EventObserver3
import signup.flow.SignUpPresenter as SignInViewModel
import factory.createViewModelFactory

class SignInMainFragment : BaseFragment() {
    /**
     * Both factories must be assigned before viewModel is first read in onCreateView, because
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var trackerFactory: SignInMainTracker.JoinTrackerFactory
    lateinit var viewModelFactory: SignInMainViewModel.Factory

    private val tracker: SignInMainTracker by lazy {
        trackerFactory.create(this)
    }

    /**
     * Built on first access and cached after that; ViewModelProvider keeps a stored instance for
     * this fragment, so the factory is used only when no instance exists yet.
     */
    private val viewModel: SignInMainViewModel by lazy {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(tracker))
        )[SignInMainViewModel::class.java]
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity share this presenter
     * and its event stream.
     */
    val sharedViewModel: SignInViewModel by activityViewModels()

    /**
     * Registered while the fragment is constructed, as result launchers must be, and every result
     * is passed unchanged to the shared presenter.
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
        val binding = FragmentSignInMainBinding.inflate(layoutInflater)
        binding.item = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()
        viewModel.entityEvents.uiEvent.observe(this, EventObserver3(6, this))
        // Each event is unwrapped with getContentIfNotHandled, and the event is dropped when that
        // returns null.
        sharedViewModel.eventHandler.event.observe(this) {
            it.getContentIfNotHandled()?.let { state -> handleState(state as BaseState) }
        }
    }

    private fun handleState(state: BaseState) {
        // States that match none of the branches below are ignored.
        when (state) {
            is SignUpAction.Reset -> {
                // In debug mode the session is cleared and the activity finishes; otherwise the
                // intro screen starts and the current activity stays open.
                if (IDusCommonUtil.isDebugMode(context)) {
                    sharedViewModel.clearSession()
                    activity?.finish()
                } else {
                    context?.let { IntroActivity.start(it) }
                }
            }

            is SignUpAction.Finish -> {
                Toast.makeText(context, getString(R.string.idEr_Default_Error), Toast.LENGTH_SHORT).show()
            }

            is SignUpAction.InviteCodeSubmit -> {
                // Without a session there is nothing to fill the sign-up arguments with, so no
                // navigation happens.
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

            is SignUpAction.PhoneSignUp -> {
                // A null userId becomes an empty string, and nothing is launched while the
                // fragment has no context.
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

            is SignUpAction.Verified -> {
                // The state's token is used as the dialog message, with the generic error text
                // passed to orDefault as the fallback.
                val errorMessage = state.token.orDefault(getString(R.string.idEr_Default_Error))

                context?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setMessage(errorMessage)
                    builder.setPositiveButton(getString(R.string.id_000_ok1)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.create()
                    // The dialog is shown only while the fragment is added to its activity.
                    if (isAdded) {
                        builder.show()
                    }
                }
            }
        }
    }
}
