/*
 * Holds the refund form state and submits the refund. refreshOrderState uses the summary's numeric
 * order state to decide whether the form is editable and the submit button shows. It also copies
 * any stored cause and message into the UI state. requestRefund builds a request from the summary
 * plus the current cause fields and runs the use case. It reports the outcome through status
 * fields and one-shot events. Use case work is tracked in one CompositeDisposable, which is
 * disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.order.refund.viewmodel

import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import base.BaseViewModel
import orderrefundevent.OrderRefundEvent
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import kr.zalnobex.me.idus.v2.presentation.order.refund.log.OrderRefundLogService
import result.ApiResult
import state.OrderRefundUiState

class OrderRefundViewModel @AssistedInject constructor(
    @Assisted logService: OrderRefundLogService,
    private val stringProvider: OrderChangeStringProvider,
    private val useCase: OrderChangeUseCase,
    @Assisted private val infoOrderSummary: InfoOrderSummary?
) : BaseViewModel() {

    init {
        logService.observeLogs(this)
    }

    private val uiState = OrderRefundUiState(1)
    private val disposables = CompositeDisposable()

    override fun refreshOrderState() {
        super.refreshOrderState()

        // A missing or non-numeric state gives null, which matches no ordinal, so the form stays
        // editable.
        val state = infoOrderSummary?.orderState?.toIntOrNull()

        // True for REFUND_REQUEST, REFUND_COMPLETED or REFUND_DENIED. The comparison is by
        // ordinal, so reordering OrderStateType changes the result. For example, a state equal to
        // REFUND_DENIED.ordinal locks the fields and hides submit.
        val isRefundCompleted =
        if (state == OrderStateType.REFUND_REQUEST.ordinal || state == OrderStateType.REFUND_COMPLETED.ordinal) {
            true
        } else {
            state == OrderStateType.REFUND_DENIED.ordinal
        }

        if (isRefundCompleted) {
            uiState.isEditable.set(false)
            uiState.isSubmitVisible().set(false)
        } else {
            uiState.isEditable.set(true)
            uiState.isSubmitVisible().set(true)
        }

        // Only non-null values overwrite; otherwise the current cause and message stay.
        infoOrderSummary?.orderHistoryCause?.let { uiState.cause.set(it) }
        infoOrderSummary?.orderHistoryCauseMessage?.let { uiState.causeMessage.set(it) }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestRefund() {
        // Without a summary nothing happens, not even the loading status.
        val infoOrderSummary = infoOrderSummary ?: return
        uiState.networkStatus.set(NetworkStatus.LOADING)

        // Combines the summary with the user's current cause inputs. The two entries added after
        // it overwrite any same keys from the factory.
        val params = OrderChangeUseCase.RequestFactory.buildRequestMap(
            infoOrderSummary,
            uiState.cause.get(),
            uiState.causeMessage.get()
        ).apply {
            this["oh_state"] = 3
            this["style"] = 10
        }

        // Passing disposables ties the call to this view model, so onCleared disposes it.
        useCase.execute(params, disposables) { result ->
            when (result) {
                is ApiResult.Success -> {
                    uiState.requestStatus().set(NetworkStatus.SUCCESS)
                    sendEvent(OrderRefundEvent.Success)
                }
                else -> {
                    uiState.requestStatus().set(NetworkStatus.FAILURE)
                    // Any non-success result is read as a Failure to get its error.
                    val exception = (result as ApiResult.Failure).error

                    if (exception is OrderChangeUseCase.OrderChangeException) {
                        val message = exception.message
                        // A code of 6003 sends OrderChangeError; 5999 or 6010 sends the generic
                        // Error.
                        val isChangeErrorCode = exception.code in 6000..6009
                        if (isChangeErrorCode) {
                            sendEvent(OrderRefundEvent.OrderChangeError(message))
                        } else {
                            sendEvent(OrderRefundEvent.Error(message))
                        }
                    } else {
                        sendEvent(OrderRefundEvent.Error(exception.message))
                    }
                }
            }
        }
    }

    /**
     * The log service and summary come from the caller; the string provider and use case are
     * injected.
     */
    @AssistedInject.Factory
    interface ViewModelFactory {
        fun create(logService: OrderRefundLogService, infoOrderSummary: InfoOrderSummary?): OrderRefundViewModel
    }
}
