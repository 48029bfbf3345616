/*
 * Shows an account-check screen whose layout handler is a PhoneVerificationViewModel built from
 * the phone number argument and a FindAccountTracker. onCreateView inflates the binding, registers
 * back handling tied to the view lifecycle, starts the view model's event observation, routes two
 * event streams into one handler, and then calls submit. The back press and the close button both
 * open the same exit confirmation, and confirming it finishes the whole activity.
 * onCheckAccountEvent consumes each event and navigates either to the email-finding step or to the
 * question step, passing along the phone number.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.check.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import base.BaseFragment
import app.usecase.factory.PhoneVerificationViewModel
import app.viewmodel.di.FindAccountTracker
import databinding.FragmentCheckMyAccountBinding
import app.model.setThrottledClickListener
import app.viewmodel3.viewModelsByFactory
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import accountcheck.CheckAccountEvent
import app.util3.ConsumableEvent
import androidx.navigation.fragment.NavHostFragment
import viewevent.ViewEvent as ScreenEvent
import androidx.core.os.bundleOf
import deeplink.DeepLinkAction

class CheckMyAccountFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: PhoneVerificationViewModel.Factory

    /**
     * Read once on first access. It is empty when the fragment has no arguments or the key is
     * absent.
     */
    val phoneNumber: String by lazy { arguments?.getString("bundle_key_phone_number").orEmpty() }

    /**
     * The factory lambda runs on first access to viewModel and reads phoneNumber and args at that
     * point, so both injected factories must already be set; an earlier access throws
     * UninitializedPropertyAccessException.
     */
    val viewModel by viewModelsByFactory<PhoneVerificationViewModel> { viewModelFactory.create(phoneNumber, args) }

    lateinit var binding: FragmentCheckMyAccountBinding

    @Inject
    lateinit var viewModelFactoryProvider: FindAccountTracker.FindAccountTrackerFactory

    /**
     * Built lazily from this fragment through the injected factory, so it first exists when
     * viewModel is created.
     */
    private val args: FindAccountTracker by lazy { viewModelFactoryProvider.create(this) }

    /**
     * The callback is enabled from construction, so while it is registered a system back press
     * opens the exit dialog instead of leaving the screen.
     */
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
        binding = FragmentCheckMyAccountBinding.inflate(layoutInflater).apply {
            handler = viewModel
        }

        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view does not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.observeEvents()

        binding.profileInfo.btnClose.setThrottledClickListener {
            showExitDialog()
        }

        // Both this stream and the uiEvent stream below feed onCheckAccountEvent, which unwraps
        // each ConsumableEvent through getContentIfNotHandled before acting on it.
        viewModel.viewEvents.event().observe(this@CheckMyAccountFragment) { onCheckAccountEvent(it) }
        // The layout's two buttons (AccountCheckBinding) post DeepLinkAction on the ui events, which the page's log service
        // (FindAccountTracker) names "email" (OpenAction) and "find_account" (CloseAction): FindEmail and AskQuestion.
        viewModel.entityEvents.uiEvent.observe(this@CheckMyAccountFragment) { onCheckAccountEvent(it) }

        // submit is called only after the observers are attached, and it runs again each time the
        // view is recreated.
        viewModel.submit()

        return binding.root
    }

    private fun showExitDialog() {
        // Without an attached context no dialog is shown and the back press is simply swallowed.
        context?.let {
            val builder = AlertDialog.Builder(it)

            builder.setMessage(it.getString(R.string.id_lostPassword_backMain))
            builder.setPositiveButton(it.getString(R.string.id_000_ok1)) { _, _ ->
                activity?.finish()
            }
            // The empty listener means cancel only dismisses the dialog and the user stays on the
            // screen.
            builder.setNegativeButton(it.getString(R.string.id_001_cancle1)) { _, _ -> }
            builder.show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onCheckAccountEvent(value: Any?) {
        // A null value or a null content returns without navigating; a value that is not a
        // ConsumableEvent throws ClassCastException at the cast.
        val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
        val event = content
        val fragment = this
        // Each branch combines a type check on a CheckAccountEvent subtype with an equality check
        // on a DeepLinkAction object; any other content matches no branch and is ignored.
        when (event) {
            is CheckAccountEvent.FindEmail, DeepLinkAction.OpenAction -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_find_email, null)
            }
            is CheckAccountEvent.AskQuestion, DeepLinkAction.CloseAction -> {
                val phoneNumber = fragment.phoneNumber
                // The question step reads the number as its "userKey" argument.
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_account_question,
                    bundleOf(Pair("userKey", phoneNumber))
                )
            }
        }
    }
}
