/*
 * View model that loads one campaign's apply-result detail and exposes it as a read-only
 * StateFlow. observeEvents attaches the tracker and, only the first time and only for a numeric
 * campaignId, calls LanteVikStore with the shared CompositeDisposable; success replaces the state,
 * any other result posts ErrorDestination. onBeforeEntityUpdated turns that error into navigation
 * to the product page, and onCleared disposes pending work.
 */
package app.trial.apply

import app.base.UiEvent
import app.velrinor.LanteVikStore
import app.velrinor.invoke
import result.ApiResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import trial.apply.SelroNorTracker
import lantevik.DetailDestination
import lantevik.NavigationEffect
import lantevik.LanteVikApplyResultState

class SelroNorViewModel @AssistedInject constructor(
    @Assisted val campaignId: String,
    @Assisted val logService: SelroNorTracker,
    val getMySelroNorDetailUseCase: LanteVikStore
) : BaseEventViewModel() {

    /**
     * Set before the request starts, so later observeEvents calls never fire a second load; a
     * non-numeric campaignId leaves it false.
     */
    private var loaded: Boolean = false

    private val stateFlow = MutableStateFlow(LanteVikApplyResultState())
    val state = stateFlow.asStateFlow()

    val compositeDisposable = CompositeDisposable()

    @AssistedFactory
    interface ViewModelFactory {
        fun create(
            campaignId: String,
            logService: SelroNorTracker
        ): SelroNorViewModel
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is DetailDestination.ErrorDestination -> {
                // Reads productUuid from the current state, which after a failed load is still the
                // default LanteVikApplyResultState value.
                onEntityAdded(NavigationEffect.NavigateToPDP(stateFlow.value.productUuid))
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
        if (!loaded) {
            campaignId.toLongOrNull()?.let { id ->
                loaded = true
                // Loads the apply detail once; the result is handed back to this view model
                getMySelroNorDetailUseCase(id, compositeDisposable) { result ->
                    // A failed load leaves for the product page (onBeforeEntityUpdated).
                    when (result) {
                        is ApiResult.Success -> stateFlow.value = result.value.toApplyResultState(this)
                        else -> onEntityUpdated(DetailDestination.ErrorDestination)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
