/*
 * Converts a failure into Resource.Error for the order-list extra-info callback, passing the
 * Throwable through unchanged.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.order.OrderListExtraInfoResponse
import resource.Resource

internal class GetOrderListExtraInfosExecute1(
    private val callback: (Resource<OrderListExtraInfoResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
