/*
 * Shows the termination info screen and routes its clicks. The fragment builds its view model from
 * an injected factory, supplying a log service made by a second injected factory. onCreateView
 * inflates the binding, starts the load with post() and observes viewEvent. Each unhandled event
 * is consumed once. Terminate asks the activity-scoped view model to move to the survey, and keep
 * closes the activity. Trend class clicks open class detail, my-class detail or search. Both
 * factories must be assigned before the view is created, because the lazy properties read them on
 * first use.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.info.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.FragmentSubscriptionTerminationInfoBinding as SubscriptionTerminationInfoFragmentBinding
import event.UiEvent
import kotlin.LazyThreadSafetyMode
import kr.jalveren.clazz.online.client.presentation.search.container.view.SearchActivity
import kr.jalveren.clazz.online.client.presentation.subscription.termination.info.log.SubscriptionTerminationInfoLogService
import kr.jalveren.clazz.online.client.presentation.subscription.termination.info.viewmodel.SubscriptionTerminationInfoViewModel
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity
import kr.zalnobex.me.idus.R
import terminationinfoevent.TerminationInfoEvent
import terminationnavigation.SubscriptionTerminationEvent
import terminationviewmodel.SubscriptionTerminationViewModel
import trendclassevent.TrendClassEvent
import factory.viewModelFactoryOf

class SubscriptionTerminationInfoFragment : BaseFragment() {
    private var _binding: SubscriptionTerminationInfoFragmentBinding? = null
    /**
     * Throws if read before onCreateView sets _binding. Nothing here resets it to null, so the
     * same view object is kept for the fragment's life.
     */
    private val binding get() = _binding!!

    /**
     * Obtained from the host activity, so this instance is shared with the activity. Posting
     * SurveyNavigationEvent here is how the fragment hands control to the next step.
     */
    private val activityViewModel: SubscriptionTerminationViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SubscriptionTerminationViewModel::class.java)
    }

    /**
     * Created on first access, which happens when the viewModel lazy runs. logServiceFactory must
     * be set by then.
     */
    private val logService: SubscriptionTerminationInfoLogService by lazy { logServiceFactory.create(this) }

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var logServiceFactory: SubscriptionTerminationInfoLogService.LogServiceFactory

    lateinit var viewModelFactory: SubscriptionTerminationInfoViewModel.Factory

    /**
     * Keyed to this fragment. The provider returns an existing instance if there is one, and
     * otherwise builds one from viewModelFactory.create(logService). In that case the factory and
     * the log service are only touched on the first creation.
     */
    private val viewModel: SubscriptionTerminationInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(viewModelFactory.create(logService)),
        ).get(SubscriptionTerminationInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // If the view was already inflated, for example when returning from the back stack, the
        // same root is returned early. This skips post() and a second observer registration.
        _binding?.let { return it.root }
        _binding = SubscriptionTerminationInfoFragmentBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SubscriptionTerminationInfoFragment
            vm = viewModel
        }

        // Called after the binding holds vm, so the bound views receive whatever the load
        // publishes.
        viewModel.post()

        // Observed with the fragment itself as owner rather than its view lifecycle. Since the
        // binding is never recreated, this observer is registered once.
        viewModel.viewEvent.observe(
            this,
            Observer {
                // handleContentIfNotHandled returns null once the event has been consumed. A
                // re-delivered event is therefore ignored.
                it?.handleContentIfNotHandled()?.also { event ->
                    when (event) {
                        is UiEvent -> when (event) {

                            is TerminationInfoEvent.TerminateClick -> activityViewModel.postEvent(SubscriptionTerminationEvent.SurveyNavigationEvent)
                            is TerminationInfoEvent.KeepClick -> requireActivity().finish()
                            is TrendClassEvent.MyClassClick -> MyClassDetailActivity.IntentBuilder.newIntent(
                                requireContext(),
                                event.playableId,
                            ).run { startActivity(this) }
                            is TrendClassEvent.ClassClick -> DetailActivity.DetailIntentFactory.createIntent(
                                requireContext(),
                                event.item.id,
                            ).run { startActivity(this) }
                            is TrendClassEvent.SearchClick -> {
                                // 검색
                                SearchActivity.Launcher.launch(
                                    requireContext(),
                                    getString(R.string.online_class_subscription_class),
                                )
                            }
                            else -> {}
                        }
                    }
                }
            },
        )

        return binding.root
    }
}
