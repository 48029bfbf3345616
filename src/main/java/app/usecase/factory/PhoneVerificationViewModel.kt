package app.usecase.factory

import brireto.ContextStringProvider
import app.event3.BaseEventViewModel
import app.support.wrapper.MultiAdapter
import app.ui.state.StateBundle
import app.viewmodel.di.FindAccountTracker
import io.reactivex.disposables.CompositeDisposable

/**
 * Phone verification screen model; tracker, disposables and logService outlive a single request.
 */
class PhoneVerificationViewModel(
    val phoneNumber: String,
    val logService: FindAccountTracker,
    val useCaseGroup: MultiAdapter,
    val stringProvider: ContextStringProvider
) : BaseEventViewModel() {

    /**
     * StateBundle built with 3; the meaning of that count is not shown here.
     */
    val tracker = StateBundle(3)
    val disposables = CompositeDisposable()

    /**
     * Disposing makes disposables unusable, so subscriptions added afterwards are disposed at
     * once.
     */
    override fun dispose() = disposables.dispose()

    /**
     * The tracker is attached after the base observeEvents has run.
     */
    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    interface Factory {
        fun create(phoneNumber: String, logService: FindAccountTracker): PhoneVerificationViewModel
    }
}
