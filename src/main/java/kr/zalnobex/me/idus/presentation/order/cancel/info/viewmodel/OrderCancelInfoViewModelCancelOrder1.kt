/*
 * Turns the outcome of an order-cancel call into updates on OrderCancelInfoViewModel. A success
 * sets the status to SUCCESS and posts Done. Any other response sets FAILURE and is handled as an
 * error.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.info.viewmodel

import infoevent.OrderCancelInfoEvent
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase.OrderChangeException
import resource.Resource

internal class OrderCancelInfoViewModelCancelOrder1(val viewModel: OrderCancelInfoViewModel)
    : Function1<Resource<*>, Unit> {
    override fun invoke(response: Resource<*>) {
        if (response is Resource.Success) {
            viewModel.state.status.set(NetworkStatus.SUCCESS)
            viewModel.post(OrderCancelInfoEvent.Done)
        } else {
            viewModel.state.status.set(NetworkStatus.FAILURE)
            // Every response that is not a Success is cast to Resource.Error here.
            with(response as Resource.Error) {
                // The range is inclusive. For example, code 6005 shows its message in a dialog,
                // while code 6010 or any other throwable shows its message as a toast.
                if (throwable is OrderChangeException &&
                    (throwable as OrderChangeException).code in 6000..6009) {
                    viewModel.post(OrderCancelInfoEvent.Dialog((throwable as OrderChangeException).message))
                } else {
                    viewModel.post(OrderCancelInfoEvent.Toast(throwable.message))
                }
            }
        }
    }
}
