/*
 * Drives the order exchange screen through one shared OrderChangeUiState. observeEvents sets the
 * two button flags from the summary's order state and prefills reason and memo. requestExchange
 * sends those texts with the summary, then records the outcome in the status and posts an event.
 * Subscriptions from the request are collected in disposables and disposed when the view model is
 * cleared.
 */
package app.order.change

import app.event3.BaseEventViewModel
import event.OrderChangeEvent
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import result.ApiResult
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider

class OrderChangeViewModel(
    val stringProvider: OrderChangeStringProvider,
    val useCase: OrderChangeUseCase,
    val orderSummary: InfoOrderSummary?
)
    :
    BaseEventViewModel() {

    interface OrderChangeViewModelFactory {
        fun create(orderSummary: InfoOrderSummary): OrderChangeViewModel
    }

    /**
     * Variant 0 gives SUCCESS status and empty reason and memo texts until observeEvents or the
     * screen fills them.
     */
    val buttonState: OrderChangeUiState = OrderChangeUiState(0)//초기 상태


    /**
     * Passed to the use case on each request and disposed in onCleared.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The exchange request, as the screen's v2 twin (OrderExchangeViewModel.requestExchange) sends it: the summary's
     * order with the reason and memo, oh_state 6 (EXCHANGE_REQUEST) and style 9; the answer posts OnContinue or
     * OnApiFailure.
     */
    fun requestExchange() {
        // With no order summary, the method returns and nothing is sent.
        val requestMap = OrderChangeUseCase.RequestFactory.buildRequestMap(
            orderSummary ?: return,
            buttonState.reasonText.get(),
            buttonState.memoText.get()
        ).apply {
            // These keys are put after the map is built, so they replace any values already stored
            // under them.
            put("oh_state", "6")
            put("style", "9")
        }
        useCase.execute(requestMap, disposables) { response ->
            val event = if (response is ApiResult.Success) {
                // Status is set before the event is posted, so anything reacting to the event
                // already sees the final status.
                buttonState.status.set(NetworkStatus.SUCCESS)
                OrderChangeEvent.OnContinue
            } else {
                buttonState.status.set(NetworkStatus.FAILURE)
                OrderChangeEvent.OnApiFailure
            }
            postEvent(event)
        }
    }

    override fun observeEvents() {
        super.observeEvents()

        // The order state arrives as text; a null or non-numeric value becomes null and matches
        // none of the exchange states.
        val orderState = orderSummary?.orderState?.toIntOrNull()

        // Codes are compared with enum ordinals, so the result depends on where these entries are
        // declared in OrderStateType.
        val exchnageRequest = OrderStateType.EXCHANGE_REQUEST.ordinal
        val exchangeCompleted = OrderStateType.EXCHANGE_COMPLETED.ordinal
        val exchangeDenied = OrderStateType.EXCHANGE_DENIED.ordinal



        // Each of the three exchange states hides both buttons; any other value, null included,
        // shows both, for example "abc" parses to null and both become visible.
        with(buttonState) {
            if (orderState == exchnageRequest) {
                this.isSecondaryButtonVisible.set(false)
                this.isPrimaryButtonVisible.set(false)
            } else if (orderState == exchangeCompleted) {
                this.isSecondaryButtonVisible.set(false)
                this.isPrimaryButtonVisible.set(false)
            } else if (orderState == exchangeDenied) {
                this.isSecondaryButtonVisible.set(false)
                this.isPrimaryButtonVisible.set(false)
            } else {
                this.isSecondaryButtonVisible.set(true)
                this.isPrimaryButtonVisible.set(true)
            }
            // Only non-null cause values overwrite the texts; otherwise they keep their current
            // values, the empty strings from variant 0 if nothing else set them.
            orderSummary?.let { infoOrderSummary->
                infoOrderSummary.orderHistoryCause?.let {
                    this.reasonText.set(it)
                }
                infoOrderSummary.orderHistoryCauseMessage?.let {
                    this.memoText.set(it)
                }
            }

        }
    }
}
