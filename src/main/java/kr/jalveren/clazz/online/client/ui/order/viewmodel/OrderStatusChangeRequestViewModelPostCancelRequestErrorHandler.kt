/*
 * Handles a failed cancel request by casting its input to Throwable, marking the network status
 * failed and posting the error with false.
 */
package kr.jalveren.clazz.online.client.ui.order.viewmodel

import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kotlin.Pair

class OrderStatusChangeRequestViewModelPostCancelRequestErrorHandler(private val viewModel: OrderStatusChangeRequestViewModel,) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val it = (p1 as Throwable)
        viewModel.networkStatus.value = NetworkStatus.FAILURE
        viewModel.error.value = it to false
    }
}
