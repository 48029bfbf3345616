package app.productdetail.handler

import androidx.lifecycle.LiveData
import actions.BundleNudgeAction
import app.util3.ConsumableEvent

/**
 * The streams the bundle discount nudging sheet observes on its [ProductDetailSubscriptionViewModel]:
 * [liveData] carries the view model's one-shot actions (actions.BundleNudgeAction.ShowItem, dispatched when
 * the sheet is shown).
 */
class BundleNudgeUiState(viewModel: ProductDetailSubscriptionViewModel) {
    private val actions: LiveData<ConsumableEvent<Any>> = viewModel.viewActions

    fun liveData(): LiveData<ConsumableEvent<Any>> = actions
}

val ProductDetailSubscriptionViewModel.uiState: BundleNudgeUiState get() = BundleNudgeUiState(this)

/**
 * Starts the sheet's view model: its log service follows the view model's item events from here on, and a
 * bundle it already holds (a sheet shown again after its view was recreated) is handed to the new view.
 */
fun ProductDetailSubscriptionViewModel.load() {
    observeEvents()
    stateField.get()?.let { dispatch(BundleNudgeAction.ShowItem(it)) }
}
