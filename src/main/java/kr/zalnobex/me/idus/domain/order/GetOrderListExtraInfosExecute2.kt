/*
 * Unwraps the Item envelope and delivers its value as Resource.Success, with no emptiness or state
 * check on the way.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.order.OrderListExtraInfoResponse
import resource.Resource

internal class GetOrderListExtraInfosExecute2(
    private val callback: (Resource<OrderListExtraInfoResponse>) -> Unit
) : Function1<Item<OrderListExtraInfoResponse>, Unit> {
    override fun invoke(data: Item<OrderListExtraInfoResponse>) {
        callback(Resource.Success(data.value))
    }
}
