/*
 * Shows the termination screen for one subscription. The subscription id is read from the
 * launching intent and used to build the view model. The view model is then bound to the layout
 * and told to load. The activity observes the view model's UI state, and when a survey navigation
 * event arrives it moves the navigation graph's controller to the survey destination. Nothing else
 * in the state stream is acted on here.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import uistate.UiState
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R
import databinding.ActivitySubscriptionTerminationBinding
import terminationevent.SubscriptionTerminationEvent
import viewmodel.toFactory
import terminationviewmodel.SubscriptionTerminationViewModel

class SubscriptionTerminationActivity : NavigatorActivity() {

    @Inject
    lateinit var viewModelFactory: SubscriptionTerminationViewModel.SubscriptionTerminationViewModelFactory

    /**
     * Built on first access in onCreate, on the main thread, so no synchronization is used.
     * ViewModelProvider hands back the existing instance after recreation, so the factory's id
     * only takes effect when the view model is first created.
     */
    private val viewModel: SubscriptionTerminationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // When the intent carries no "subscriptionId" extra, the id falls back to 0.
        val subscriptionId = intent.getLongExtra(
            "subscriptionId",
            0L
        )
        ViewModelProvider(
            this,
            viewModelFactory.create(subscriptionId).toFactory()
        ).get(SubscriptionTerminationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivitySubscriptionTerminationBinding =
            ActivitySubscriptionTerminationBinding.inflate(layoutInflater)
        binding.apply {
            // Binding to the activity's lifecycle lets LiveData expressions in the layout update
            // while the screen is active.
            lifecycleOwner = this@SubscriptionTerminationActivity
            viewModel = this@SubscriptionTerminationActivity.viewModel
        }
        setContentView(binding.root)

        // Runs on every onCreate, including each recreation of the activity.
        viewModel.load()

        viewModel
            .uiState
            .liveData()
            .observe(this, Observer { resource ->
                resource?.data?.let { state: UiState ->
                    when (state) {
                        is SubscriptionTerminationEvent.SurveyNavigationEvent -> {
                            // The controller is found by its host view id, so this only works
                            // after setContentView has attached the layout. Null arguments and
                            // null navigation options are passed.
                            Navigation.findNavController(
                                this@SubscriptionTerminationActivity,
                                R.id.fragment_subscription_termination_navigation_graph
                            )
                                .navigate(
                                    R.id.action_subscription_termination_survey,
                                    null,
                                    null
                                )
                        }
                    }
                }
            })
    }
}
