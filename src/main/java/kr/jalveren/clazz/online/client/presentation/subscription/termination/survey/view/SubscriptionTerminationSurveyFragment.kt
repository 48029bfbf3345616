/*
 * Hosts the termination survey. It builds its view model from the activity's subscription id and a
 * survey log service, binds the layout once, and observes the view model's UI state, content and
 * error streams. A termination-complete flag survives state saving, and when it is restored the
 * completion dialog is shown again.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.util3.orFalse
import databinding.FragmentSubscriptionTerminationSurveyBinding
import dialog.TerminationCompleteDialog
import hostviewmodel.SubscriptionTerminationViewModel
import javax.inject.Inject
import kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.log.SubscriptionTerminationSurveyLogService
import kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.viewmodel.SubscriptionTerminationSurveyViewModel
import observer.ContentObserver
import observer.DismissObserver
import app.ui.common.ErrorObserver
import app.observer.UiStateObserver
import termination.TerminationState
import textutil.truncate
import app.model.RecyclerViewScrollUtils.factoryOf

class SubscriptionTerminationSurveyFragment : BaseFragment() {

    @Inject

    lateinit var viewModelFactory: SubscriptionTerminationSurveyViewModel.Marker

    @Inject

    lateinit var logServiceFactory: SubscriptionTerminationSurveyLogService.LogServiceFactory

    val activityViewModel by lazy { ViewModelProvider(requireActivity()).get(SubscriptionTerminationViewModel::class.java) }

    /**
     * NONE lazy mode is not thread-safe, so this must first be read on the main thread. Reading it
     * needs viewModelFactory injected and the activity view model available.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {

        ViewModelProvider(
            this,
            factoryOf(viewModelFactory.create(subscriptionId = activityViewModel.subscriptionId, logService = logService))
        ).get(SubscriptionTerminationSurveyViewModel::class.java)

    }

    val logService by lazy {

        // fails while the factory has not been injected
        logServiceFactory

        SubscriptionTerminationSurveyLogService(lifecycleOwner = this)

    }

    lateinit var binding: FragmentSubscriptionTerminationSurveyBinding

    var terminationState: TerminationState? = null

    var terminationComplete = false

    var completeDialog: Dialog? = null

    override fun W(savedInstanceState: Bundle?) {

        super.W(savedInstanceState)

        // A null bundle reads as false through orFalse, so only a restored true flag reopens the
        // dialog.
        terminationComplete = (savedInstanceState?.getBoolean("key_termination_complete")).orFalse()

        if (terminationComplete) completeDialog = TerminationCompleteDialog(context = requireContext()).apply {

            setOnDismissListener(DismissObserver(fragment = this@SubscriptionTerminationSurveyFragment))

            show()

        }

    }

    override fun onSaveInstanceState(outState: Bundle) {

        // The key must match the one read in W, or a completed termination is lost on recreation.
        outState.putBoolean("key_termination_complete", terminationComplete)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // A second call returns the kept binding, so load and the three observers below run only
        // for the first view creation.
        if (this::binding.isInitialized) return binding.root

        FragmentSubscriptionTerminationSurveyBinding.inflate(layoutInflater).apply {

            lifecycleOwner = this@SubscriptionTerminationSurveyFragment

            viewModel = this@SubscriptionTerminationSurveyFragment.viewModel

            username = truncate(20, activityViewModel.userSession.userInfo?.name ?: "")

            contentView.run {

                // Turning off view state saving keeps the content view from restoring its own
                // saved state.
                isSaveEnabled = false

            }

            binding = this

        }

        viewModel.load()

        viewModel.stateHolder.uiState.observe(this, UiStateObserver(fragment = this))

        viewModel.stateHolder.content.observe(this, ContentObserver(fragment = this))

        viewModel.stateHolder.error.observe(this, ErrorObserver(fragment = this))

        return binding.root

    }

    override fun R() {

        super.R()

        // A known terminationState triggers a reload by its info id, and a set completion flag
        // asks the view model to complete termination.
        terminationState?.let { viewModel.reload(it.info.id) }

        terminationComplete.takeIf { it }?.let { viewModel.completeTermination() }

    }

    override fun onDestroy() {

        // Removing the listener first keeps the DismissObserver from firing when the dialog is
        // dismissed during teardown.
        completeDialog?.setOnDismissListener(null)

        completeDialog?.dismiss()

        completeDialog = null

        super.onDestroy()

    }

    companion object {

        const val DEFAULT_CODE = 0

    }

}
