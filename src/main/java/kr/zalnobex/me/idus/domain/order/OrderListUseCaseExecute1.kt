/*
 * Wraps a Throwable in Resource.Error and forwards it, unaltered, to the order-list callback.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.order.OrderListResponse
import resource.Resource

internal class OrderListUseCaseExecute1(
    private val callback: (Resource<OrderListResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
