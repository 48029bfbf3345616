/*
 * Asks an account-check question and shows its answer choices in a list. The
 * PhoneVerificationViewModel is built from the "userKey" argument and a FindIdPwLogHandler.
 * onCreateView wires the binding, the back handling, the adapter and three observers, and only
 * then calls fetchQuestion, so the first load lands on registered observers. The back button and
 * the header button both open the same exit dialog, whose OK button closes the activity.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.question.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.binding2.RecyclerTextBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.phoneverification.PhoneVerificationViewModel
import app.presentation.findidpw.FindIdPwLogHandler
import app.viewholder.factory.ViewHolderFactory as DataBindingAdapter
import app.model.setThrottledLambdaClickListener
import factory.viewModelFactoryOf
import androidx.core.os.bundleOf
import home.state.HomeState

class CheckMyAccountQuestionFragment : BaseFragment() {

    private val viewModelArgs: FindIdPwLogHandler by lazy { accountViewModelFactory.create(this) }
    /**
     * requireArguments throws if the fragment was created without arguments. A missing "userKey"
     * becomes an empty string instead of null.
     */
    private val userKeyLazy: String by lazy { requireArguments().getString("userKey").orEmpty() }

    @Inject
    lateinit var accountViewModelFactory: FindIdPwLogHandler.Factory

    @Inject
    lateinit var viewModelFactory: PhoneVerificationViewModel.Factory

    /**
     * Built on first access, which happens inside onCreateView when the binding is given the item.
     * The key and the logger are passed to the factory in that order.
     */
    val viewModel: PhoneVerificationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(userKeyLazy, viewModelArgs))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PhoneVerificationViewModel::class]
    }

    /**
     * Enabled from construction, so while it is registered every back press opens the exit dialog
     * instead of popping the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    lateinit var binding: RecyclerTextBinding
    /**
     * One adapter instance lives as long as the fragment and is attached to each newly inflated
     * recycler view.
     */
    val adapter = DataBindingAdapter(9)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerTextBinding.inflate(layoutInflater).apply {
            setItem(viewModel)
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // added afresh on each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.observeEvents()

        binding.recyclerView.adapter = adapter

        binding.headerView.button.setThrottledLambdaClickListener {
            showExitDialog()
        }

        // The loaded choices (HomeState.Items) fill the list; a choice is the answer, and its result comes back as a state: a right
        // one goes on to the finish step for the number, an expired authentication ends the screen with its message, another
        // failure shows its message (a wrong answer counts up the attempts that the binding shows).
        viewModel.viewEvents.event().observe(viewLifecycleOwner) { event ->
            (event.getContentIfNotHandled() as? HomeState.Items)?.let { loaded ->
                adapter.clearItems()
                // The list is cleared before items are added, so a repeated load replaces the
                // choices instead of appending to them.
                adapter.addItems(loaded.items)
            }
        }
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { event ->
            when (val state = event.getContentIfNotHandled()) {
                // The same user key is forwarded to the completed step under
                // "bundle_key_phone_number".
                HomeState.Idle -> findNavController().navigate(R.id.action_account_check_completed, bundleOf(Pair("bundle_key_phone_number", userKeyLazy)))
                is HomeState.Error -> {
                    // The toast is created before finish, so the message still shows after the
                    // activity closes.
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                    activity?.finish()
                }
                is HomeState.Message -> Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
            }
        }

        // Errors arrive on the VM's errorEvents (BaseEventViewModel.postError).
        viewModel.errorEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (error, _) ->
                Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
            }
        }

        // Issued last, after every observer above is registered.
        viewModel.fetchQuestion()
        return binding.root
    }

    /**
     * Returns without showing anything when the fragment has no context. Cancel only dismisses the
     * dialog and leaves the screen as it was.
     */
    fun showExitDialog() {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        builder.setMessage(context.getString(R.string.id_lostPassword_backMain))
        builder.setPositiveButton(context.getString(R.string.id_000_ok1)) { _, _ -> activity?.finish() }
        builder.setNegativeButton(context.getString(R.string.id_001_cancle1)) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }
}
