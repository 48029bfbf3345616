/*
 * Wraps each loaded OrderDetailBundle in a Resource.Success and hands it to the callback given at
 * construction.
 */
package kr.zalnobex.me.idus.domain.order.detail

import orderdetail.OrderDetailBundle
import resource.Resource

internal class OrderDetailSuccessHandler(
    private val callback: (Resource<OrderDetailBundle>) -> Unit
) : (OrderDetailBundle) -> Unit {
    override fun invoke(p1: OrderDetailBundle) = callback(Resource.Success(p1))
}
