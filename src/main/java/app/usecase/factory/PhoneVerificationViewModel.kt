package app.usecase.factory

import brireto.ContextStringProvider
import app.event3.BaseEventViewModel
import app.support.wrapper.MultiAdapter
import app.ui.state.StateBundle
import app.viewmodel.di.FindAccountTracker
import io.reactivex.disposables.CompositeDisposable
import androidx.databinding.ObservableField
import app.auth.PhoneAuthSubscriber
import kr.zalnobex.me.idus.common.enums.NetworkStatus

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

    /**
     * The account check on entering the screen, as the first commit's retry click does it (MessageRoomDialogListener
     * case 3): status LOADING, then the phone verification of [phoneNumber]; its result settles the status the way
     * FavoriteCallback kind 18 does (SUCCESS or FAILURE).
     */
    fun submit() {
        val networkStatus = tracker.first as ObservableField<NetworkStatus>
        networkStatus.set(NetworkStatus.LOADING)
        (useCaseGroup.value as PhoneAuthSubscriber).verifyPhone(phoneNumber, disposables) { verified ->
            networkStatus.set(if (verified) NetworkStatus.SUCCESS else NetworkStatus.FAILURE)
        }
    }

    interface Factory {
        fun create(phoneNumber: String, logService: FindAccountTracker): PhoneVerificationViewModel
    }
}
