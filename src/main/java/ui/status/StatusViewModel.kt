package ui.status

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import app.photoreview.ReviewTextProvider
import selvaria.CouponSendInfo
import domain.StatusUseCase
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus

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

    init {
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
