package app.prilaren

import discovery.ui.DiscoveryFragment
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState
import survey.category.ui.SurveyCategoryFragment

// Shared body of several small lambdas, picked by index
class PrilaRenAction2(val index: Int, val target: Any) : () -> Any {

    override fun invoke(): Any {
        // Each index selects an unrelated body, and the target is cast to the type that body
        // expects. A mismatched index and target throws ClassCastException.
        when (index) {
            0 -> {
                val activity = target as PrilaRenActivity
                val viewModel = activity.viewModel
                val orderNumber = activity.orderNumber
                // The view model's loadPrilaRen runs the request with its loading flag and disposable.
                viewModel.loadPrilaRen(orderNumber)
                return Unit
            }
            1 -> {
                val viewModel = (target as DiscoveryFragment).viewModel
                // The preference is stored as false so the tooltip stays hidden on later launches,
                // not only for the current state.
                viewModel.preferenceStorage.putBoolean("PREF_KEY_SHOW_DISCOVERY_TOOLTIP", false)
                viewModel.tooltipState = DiscoveryTooltipState.GONE
                return Unit
            }
            else -> {
                val fragment = target as SurveyCategoryFragment
                // This is the only branch with a non-Unit result, the created log service.
                return fragment.surveyTrackerFactory.create(fragment.viewLifecycleOwner) // the fragment holds its log-service factory as surveyTrackerFactory
            }
        }
    }
}
