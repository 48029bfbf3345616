/*
 * Marks the cancel request view model's network status as loading whenever invoked, ignoring the
 * argument.
 */
package kr.jalveren.clazz.online.client.ui.order.viewmodel

import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

class OrderStatusChangeRequestViewModelPostCancelRequestLoadingHandler (private val viewModel: OrderStatusChangeRequestViewModel, ) : (Any) -> Unit  {
    override fun invoke(p1: Any) {
        viewModel.networkStatus.value = NetworkStatus.LOADING
    }
}
