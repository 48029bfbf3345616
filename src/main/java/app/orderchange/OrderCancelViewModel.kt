/*
 * View model for an order cancellation screen that derives its UI flags from one order summary.
 * Construction registers it with the log service. When events are observed, it parses the
 * summary's order state, hides both buttons for the cancel-request, cancel-completed and
 * cancel-denied states and shows them otherwise, then copies any reason and memo text into the
 * same state holder. Its composite disposable is released when the view model is cleared.
 */
package app.orderchange

import app.event3.BaseEventViewModel
import logging.LogService
import app.core.lambdas.NumberParser
import app.order.change.OrderChangeUiState
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider

class OrderCancelViewModel(
    logService: LogService,
    private val stringProvider: OrderChangeStringProvider,
    private val useCase: OrderChangeUseCase,
    private val orderSummary: InfoOrderSummary
) : BaseEventViewModel() {

    interface Factory {
        fun create(orderSummary: InfoOrderSummary, logService:LogService): OrderCancelViewModel
    }

    init {
        logService.register(this)
    }
    /**
     * Starts from OrderChangeUiState(0); observeEvents then sets button visibility and texts on
     * it.
     */
    val cancelFlags = OrderChangeUiState(0)

    private val disposables = CompositeDisposable()

    /**
     * Disposing stops every subscription added to disposables.
     */
    override fun onCleared() = disposables.dispose()

    override fun observeEvents() {
        super.observeEvents()

        // a missing or unparsable state counts as not cancelled
        val orderState = NumberParser.parseIntOrNull(orderSummary.orderState)

        // The parsed number is compared with enum ordinals, so stored states must follow
        // OrderStateType's declaration order; a value equal to CANCEL_DENIED.ordinal, for example,
        // hides both buttons.
        when (orderState) {
            OrderStateType.CANCEL_REQUEST.ordinal -> {
                cancelFlags.isSecondaryButtonVisible.set(false)
                cancelFlags.isPrimaryButtonVisible.set(false)
            }
            OrderStateType.CANCEL_COMPLETED.ordinal -> {
                cancelFlags.isSecondaryButtonVisible.set(false)
                cancelFlags.isPrimaryButtonVisible.set(false)
            }
            OrderStateType.CANCEL_DENIED.ordinal -> {
                cancelFlags.isSecondaryButtonVisible.set(false)
                cancelFlags.isPrimaryButtonVisible.set(false)
            }
            else -> {
                cancelFlags.isSecondaryButtonVisible.set(true)
                cancelFlags.isPrimaryButtonVisible.set(true)
            }
        }

        // A null reason or message leaves the existing text as it was rather than clearing it.
        orderSummary.orderHistoryCause?.let { cancelFlags.reasonText.set(it) }
        orderSummary.orderHistoryCauseMessage?.let { cancelFlags.memoText.set(it) }
    }

}
