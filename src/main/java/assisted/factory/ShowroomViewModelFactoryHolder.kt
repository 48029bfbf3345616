package assisted.factory

import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import app.factory5.LandingPopupLog
import showroom.usecase.GetShowRoomThemeUseCase

/**
 * Registers itself with the log service when built and releases its subscriptions when cleared.
 */
class ShowroomViewModelFactoryHolder(
    logService: LandingPopupLog,
    val getShowRoomThemeUseCase: GetShowRoomThemeUseCase
) : BaseEventViewModel() {

    init {
        logService.register(this)
    }

    /**
     * Holds subscriptions that are disposed in onCleared.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    interface Factory {
        fun create(
            logService: LandingPopupLog
        ) : ShowroomViewModelFactoryHolder
    }
}
