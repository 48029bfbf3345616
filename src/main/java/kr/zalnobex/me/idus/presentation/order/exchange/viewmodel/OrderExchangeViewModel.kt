/*
 * Backs an order exchange screen. updateState turns the order summary's numeric state code into
 * whether the exchange and cancel controls are enabled, and copies the stored reason and detail
 * into the bound fields. exchangeOrder builds request parameters from the summary plus the reason
 * and detail now in uiState, and sends them through the use case. The outcome is reported twice:
 * as a network status on uiState and as a one-shot event. Requests are kept in one
 * CompositeDisposable, which is disposed in onCleared.
 */
package kr.zalnobex.me.idus.presentation.order.exchange.viewmodel

import base.BaseViewModel
import util.NumberParser
import exchangeevent.ExchangeEvent
import exchangestate.ExchangeUiState
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import resource.Resource

class OrderExchangeViewModel(
    private val stringProvider: OrderChangeStringProvider,
    private val useCase: OrderChangeUseCase,
    private val orderSummary: InfoOrderSummary?
) : BaseViewModel() {

    val uiState = ExchangeUiState()
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    override fun updateState() {
        super.updateState()
        // A null summary or a null state code leaves state null, which falls to the else branch
        // and enables both controls. The code is compared with enum ordinals, so it must equal a
        // constant's declaration index.
        val state = orderSummary?.stateCode?.let { NumberParser.parseInt(it) }
        when (state) {
            OrderStateType.EXCHANGE_REQUEST.ordinal -> {
                uiState.isExchangeEnabled.set(false)
                uiState.isCancelEnabled.set(false)
            }
            OrderStateType.EXCHANGE_COMPLETED.ordinal -> {
                uiState.isExchangeEnabled.set(false)
                uiState.isCancelEnabled.set(false)
            }
            OrderStateType.EXCHANGE_DENIED.ordinal -> {
                uiState.isExchangeEnabled.set(false)
                uiState.isCancelEnabled.set(false)
            }
            else -> {
                uiState.isExchangeEnabled.set(true)
                uiState.isCancelEnabled.set(true)
            }
        }
        // The method references run only for non-null values, so a missing reason or detail leaves
        // whatever the fields already hold.
        orderSummary?.changeReason?.run(uiState.exchangeReason::set)
        orderSummary?.changeReasonDetail?.run(uiState.exchangeDetail::set)
    }

    fun exchangeOrder() {
        // Without a summary nothing is sent, and no status or event is produced.
        orderSummary ?: return

        // The fixed oh_state and style entries are applied to the built parameters after
        // buildParams returns.
        val params = OrderChangeUseCase.buildParams(
            orderSummary = orderSummary,
            reason = uiState.exchangeReason.get(),
            detail = uiState.exchangeDetail.get()
        ).apply {
            set("oh_state", 6)
            set("style", 9)
        }
        // Every result other than Resource.Success is treated as failure.
        useCase.requestExchange(params, disposables) { result ->
            when (result) {
                is Resource.Success -> {
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    sendEvent(ExchangeEvent.Success)
                }
                else -> {
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                    sendEvent(ExchangeEvent.Failure)
                }
            }
        }
    }
}
