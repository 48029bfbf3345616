/*
 * Drives the exchange form. enter() sets button visibility and prefills the reason and memo from
 * the order summary. requestExchange() sends the current form text through the use case, records
 * success or failure in uiState, and posts a matching event. Request subscriptions are held in one
 * CompositeDisposable and released in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.order.exchange.viewmodel

import event.OrderChangeEvent
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import result.ApiResult
import app.order.change.OrderChangeUiState
import viewmodel.BaseViewModel

class OrderExchangeViewModel(
	private val stringProvider: OrderChangeStringProvider,
	private val useCase: OrderChangeUseCase,
	private val orderSummary: InfoOrderSummary?
) : BaseViewModel() {

	val uiState: OrderChangeUiState = OrderChangeUiState(0)
	private val disposables = CompositeDisposable()

	override fun enter() {
		super.enter()

		// The state string is parsed and compared with enum ordinals. A null or non-numeric value,
		// for example "abc", becomes null, matches nothing, and leaves both buttons visible.
		val orderState = orderSummary?.orderState?.toIntOrNull()
		val isExchanged =
			orderState == OrderStateType.EXCHANGE_REQUEST.ordinal ||
					orderState == OrderStateType.EXCHANGE_COMPLETED.ordinal
		// Buttons are hidden once an exchange is requested, completed or denied, so a second
		// request cannot be made.
		if (isExchanged || orderState == OrderStateType.EXCHANGE_DENIED.ordinal) {
			uiState.isSecondaryButtonVisible.set(false)
			uiState.isPrimaryButtonVisible.set(false)
		} else {
			uiState.isSecondaryButtonVisible.set(true)
			uiState.isPrimaryButtonVisible.set(true)
		}
		// Fields are only overwritten when the summary has a value, so missing causes keep their
		// initial text.
		orderSummary?.orderHistoryCause?.let { uiState.reasonText.set(it) }
		orderSummary?.orderHistoryCauseMessage?.let { uiState.memoText.set(it) }
	}

	fun requestExchange() {
		// Returns before any request is built when there is no summary.
		val requestMap = OrderChangeUseCase.RequestFactory.buildRequestMap(
			orderSummary ?: return,
			uiState.reasonText.get(),
			uiState.memoText.get()
		).apply {
			// put replaces any same keys produced by buildRequestMap with these fixed values.
			put("oh_state", "6")
			put("style", "9")
		}
		// The status is set before the event is posted, so observers reacting to the event see the
		// final status.
		useCase.execute(requestMap, disposables) { response ->
			val event = if (response is ApiResult.Success) {
				uiState.status.set(NetworkStatus.SUCCESS)
				OrderChangeEvent.OnContinue
			} else {
				uiState.status.set(NetworkStatus.FAILURE)
				OrderChangeEvent.OnApiFailure
			}
			postEvent(event)
		}
	}

	override fun onCleared() {
		// Disposing cancels in-flight requests, so their callbacks do not post events after the
		// view model is cleared.
		disposables.dispose()
	}

	interface Factory {
		fun create(infoOrderSummary: InfoOrderSummary?): OrderExchangeViewModel
	}
}
