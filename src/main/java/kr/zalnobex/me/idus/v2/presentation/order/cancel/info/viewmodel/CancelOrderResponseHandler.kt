/*
 * Maps the result of an order-cancel request onto the view model. The network status is set to
 * SUCCESS or FAILURE, then exactly one event is sent: CancelCompleted on success, otherwise an
 * error event carrying the failure message.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.info.viewmodel

import event.OrderCancelInfoEvent
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import result.ApiResult

internal class CancelOrderResponseHandler(
    private val viewModel: OrderCancelInfoViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        if (response is ApiResult.Success<*>) {
            viewModel.networkState.status.set(NetworkStatus.SUCCESS)
            viewModel.sendEvent(OrderCancelInfoEvent.CancelCompleted)

        } else {
            viewModel.networkState.status.set(NetworkStatus.FAILURE)

            // Any result other than Success is expected to be a Failure.
            val message = (response as ApiResult.Failure).error

            if (message is OrderChangeUseCase.OrderChangeException) {
                viewModel.sendEvent(
                    if (message.code in 6000..6009) {
                        OrderCancelInfoEvent.OrderChangeError(message.message)
                    } else {
                        OrderCancelInfoEvent.ShowError(message.message)
                    }
                )

            } else {
                viewModel.sendEvent(OrderCancelInfoEvent.ShowError(message.message))
            }
        }
    }
}
