/*
 * Shows the account-recovery screen where a user checks the account found for a phone number,
 * binding its layout to CheckMyAccountViewModel. The view model is built through its assisted
 * factory from the phone number argument and a log service created with this fragment as lifecycle
 * owner. onCreateView wires the back button and the close button to the same exit dialog. It
 * starts log observation, attaches the status and error observers, and then triggers the account
 * lookup.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import basefragment.BaseFragment
import checkaccountui.ErrorObserver
import checkaccountui.StatusObserver
import databinding.FragmentCheckMyAccountBinding
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.log.CheckMyAccountLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.viewmodel.CheckMyAccountViewModel
import viewmodelfactory.createViewModelFactory

class CheckMyAccountFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: CheckMyAccountViewModel.Factory

    @Inject
    lateinit var logServiceFactory: CheckMyAccountLogService.LogServiceFactory

    /**
     * A missing arguments bundle or key yields an empty string, which is still passed on to the
     * lookup.
     */
    private val phoneNumber: String by lazy { arguments?.getString("bundle_key_phone_number") ?: "" }

    private val logService: CheckMyAccountLogService by lazy { logServiceFactory.create(this) }

    /**
     * NONE skips synchronization, so this must only be read on the main thread; ViewModelProvider
     * reuses an existing instance for this fragment, so the factory only runs when none exists
     * yet.
     */
    private val viewModel: CheckMyAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(phoneNumber, logService)))
            .get(CheckMyAccountViewModel::class.java)
    }

    lateinit var binding: FragmentCheckMyAccountBinding

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCheckMyAccountBinding.inflate(layoutInflater).apply {
            viewModel = this@CheckMyAccountFragment.viewModel
        }

        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // system back opens the exit dialog only while this view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        viewModel.onCreate()
        binding.includeGlobalClose.btnClose.setOnDebounceClickListener {
            showExitDialog()
        }
        viewModel.uiState.status().observe(this, StatusObserver(this))
        viewModel.uiState.error.observe(this, ErrorObserver(this))
        // The lookup starts only after the status and error observers are registered.
        viewModel.loadAccountInfo()
        return binding.root
    }

    private fun showExitDialog() {
        // Does nothing if the fragment is no longer attached to a context.
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setMessage(it.getString(R.string.id_lostPassword_backMain))
                // Confirming finishes the whole host activity and leaves the recovery flow; the
                // cancel button only dismisses the dialog.
                setPositiveButton(it.getString(R.string.id_000_ok1)) { _, _ -> activity?.finish() }
                setNegativeButton(it.getString(R.string.id_001_cancle1)) { _, _ -> }
            }.show()
        }
    }
}
