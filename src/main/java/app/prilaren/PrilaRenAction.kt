package app.prilaren

import animation.ResponseCallback
import app.callbacks.CallbackDispatcher
import app.dispatch.DelegatingCallback
import app.dispatch.DispatchFunction
import app.dispatch.IndexedMapper
import app.util3.setTrue
import discovery.ui.DiscoveryFragment
import io.reactivex.android.schedulers.AndroidSchedulers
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
                // Loading is switched on before the request starts and is not cleared here, so the
                // callback must reset it.
                viewModel.uiState.loading.setTrue()
                val repository = viewModel.useCase.repository
                val compositeDisposable = viewModel.compositeDisposable
                val callback = ResponseCallback(viewModel, 12, orderNumber)
                // The network call runs on the io scheduler, and its result is delivered on the
                // main thread.
                val observed = repository.api.getPrilaRen(orderNumber)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val single = io.reactivex.internal.operators.single.SingleDoOnError(
                    observed,
                    DispatchFunction(16, IndexedMapper(17, callback))
                )
                val disposable = single.subscribe(DelegatingCallback(13, CallbackDispatcher(18, callback)))
                // Adding the subscription to the view model's disposables ties its lifetime to
                // that view model.
                compositeDisposable.add(disposable)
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
                return fragment.logServiceFactory.create(fragment.viewLifecycleOwner)
            }
        }
    }
}
