/*
 * Adapts a Throwable into a Resource.Error and passes it to the callback given at construction.
 */
package kr.zalnobex.me.idus.domain.order.detail

import orderdetail.OrderDetailBundle
import resource.Resource

internal class OrderDetailErrorHandler(
    private val callback: (Resource<OrderDetailBundle>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(Resource.Error(p1))
}
