package kr.zalnobex.me.idus.v2.presentation.order.exchange.viewmodel

import event.OrderChangeEvent
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import result.ApiResult
import uistate.OrderExchangeUiState
import base.BaseViewModel

class OrderExchangeViewModel(
	private val stringProvider: OrderChangeStringProvider,
	private val useCase: OrderChangeUseCase,
	private val orderSummary: InfoOrderSummary?
) : BaseViewModel() {

	val uiState: OrderExchangeUiState = OrderExchangeUiState(0)
	private val disposables = CompositeDisposable()

	override fun enter() {
		super.enter()

		// Compares the parsed state with enum ordinals, so reordering OrderStateType changes which
		// states lock the form.
		val orderState = orderSummary?.orderState?.toIntOrNull()
		val isExchanged =
			orderState == OrderStateType.EXCHANGE_REQUEST.ordinal ||
					orderState == OrderStateType.EXCHANGE_COMPLETED.ordinal
		// Requested, completed and denied exchanges are read-only. Any other state, or a missing
		// or non-numeric state, leaves the form editable.
		if (isExchanged || orderState == OrderStateType.EXCHANGE_DENIED.ordinal) {
			uiState.isEditable.set(false)
			uiState.isSubmitEnabled.set(false)
		} else {
			uiState.isEditable.set(true)
			uiState.isSubmitEnabled.set(true)
		}
		orderSummary?.orderHistoryCause?.let { uiState.reason.set(it) }
		orderSummary?.orderHistoryCauseMessage?.let { uiState.reasonDetail.set(it) }
	}

	fun requestExchange() {
		// A null summary returns early, so no request is sent and no event is posted.
		val requestMap = OrderChangeUseCase.RequestFactory.buildRequestMap(
			orderSummary ?: return,
			uiState.reason.get(),
			uiState.reasonDetail.get()
		).apply {
			// Sets fixed exchange values after the shared request map is built, so these keys
			// override any the factory put there.
			put("oh_state", 6)
			put("style", 9)
		}
		// Every response posts exactly one event, success or failure, after updating
		// networkStatus.
		useCase.execute(requestMap, disposables) { response ->
			val event = if (response is ApiResult.Success) {
				uiState.networkStatus.set(NetworkStatus.SUCCESS)
				OrderChangeEvent.OnContinue
			} else {
				uiState.networkStatus.set(NetworkStatus.FAILURE)
				OrderChangeEvent.OnApiFailure
			}
			postEvent(event)
		}
	}

	override fun onCleared() {
		// Disposing here stops a pending request from calling back into a cleared view model.
		disposables.dispose()
	}

	interface Factory {
		fun create(infoOrderSummary: InfoOrderSummary?): OrderExchangeViewModel
	}
}
