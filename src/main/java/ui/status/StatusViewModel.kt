package ui.status

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import app.photoreview.ReviewTextProvider
import couponsend.CouponSendInfo
import domain.StatusUseCase
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lantevik.event.LanteVikEvent
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.util.Result2
import app.util3.ConsumableEvent
import app.util3.bind
import kr.zalnobex.me.idus.api.model.coupon.CouponShareResponse

class StatusViewModel(
    private val itemId: Int,
    val useCase: StatusUseCase,
    private val stringProvider: ReviewTextProvider,
    val logService: CouponSendInfo
) : BaseEventViewModel() {

    val uiState = DetailUiState()
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    /**
     * Public and mutable, starting at zero; the shown code never changes it.
     */
    var pendingCount = 0
    private val disposables = CompositeDisposable()
    val compositeDisposable: CompositeDisposable get() = disposables

    private val loadErrors = MutableLiveData<ConsumableEvent<ArtistFollowAction>>()
    private val actionEvents = MutableLiveData<ConsumableEvent<BaseState>>()
    private val networkStates = MutableLiveData<NetworkStatus>(NetworkStatus.SUCCESS)

    /** What the screen observes: [event] the load errors, [viewState] the network status, [actionEvent] the coupon to share. */
    val handler = EventHandler()

    inner class EventHandler {
        val event: LiveData<ConsumableEvent<ArtistFollowAction>> get() = loadErrors
        /** Follows [networkStatus] (the layout binds the field, the screen observes this). */
        val viewState: LiveData<NetworkStatus> get() = networkStates
        val actionEvent: LiveData<ConsumableEvent<BaseState>> get() = actionEvents
    }

    /**
     * The loaded coupon gift goes to the screen as the share to open (its gift uuid, the coupon id and title, as
     * app/observer/UiEventObserver kind 8 read them); a failure is shown as an error.
     */
    fun handleSendCouponResult(result: Result2<CouponShareResponse>) {
        when (result) {
            is Result2.Success -> {
                networkStatus.set(NetworkStatus.SUCCESS)
                val coupon = result.value
                actionEvents.value = ConsumableEvent(
                    LanteVikEvent.LanteVikTabEvent(coupon.couponSentUuid.orEmpty(), coupon.id, coupon.title.orEmpty())
                )
            }
            is Result2.Failure -> {
                networkStatus.set(NetworkStatus.FAILURE)
                loadErrors.value = ConsumableEvent(ArtistFollowAction(result.error, false))
            }
            is Result2.Empty -> networkStatus.set(NetworkStatus.FAILURE)
        }
    }

    init {
        networkStatus.bind { networkStates.value = it }
        // Registers itself with the log service as soon as it is constructed.
        logService.register(this)
    }

    override fun onCleared() {
        // Clearing the view model disposes every subscription gathered in disposables.
        disposables.dispose()
    }

    interface Factory {
        fun create(itemId: Int, logService: CouponSendInfo): StatusViewModel
    }
}
