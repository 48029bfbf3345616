package logging

import androidx.lifecycle.LifecycleOwner
import app.event3.BaseEventViewModel
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService

/**
 * A screen's log service as its view model receives it: the view model hands itself over once
 * (attach, register and observe are the names the view models use) so that the [LogEvent]s it
 * posts reach the service while the screen's lifecycle owner is alive.
 */
abstract class LogService(lifecycleOwner: LifecycleOwner) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /** Starts logging [viewModel]'s events; call once per view model. */
    fun attach(viewModel: BaseEventViewModel) {
        observeLogs(viewModel)
    }

    fun register(viewModel: BaseEventViewModel) {
        observeLogs(viewModel)
    }

    fun observe(viewModel: BaseEventViewModel) {
        observeLogs(viewModel)
    }

    /**
     * Stops logging [viewModel]'s events (when it is cleared): the owner's observers of its event
     * streams are removed, and the service no longer follows the owner's lifecycle.
     */
    fun unregister(viewModel: BaseEventViewModel) {
        viewModel.entityEvents.uiEvent.removeObservers(lifecycleOwner)
        viewModel.entityEvents.stateEvent.removeObservers(lifecycleOwner)
        viewModel.getDeleteEvents().removedEvent.removeObservers(lifecycleOwner)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
