/*
 * Passes each cancel product list response to the callback as ApiResult.Success. The parameter
 * type is non-null, so there is no empty-response branch.
 */
package kr.zalnobex.me.idus.v2.domain.order.cancel

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductListResponse

class GetOrderCancelProductListResultCallback(
    private val callback: (ApiResult<OrderCancelProductListResponse>) -> Unit
) : Function1<OrderCancelProductListResponse, Unit> {

    override fun invoke(data: OrderCancelProductListResponse) {
        this.callback.invoke(ApiResult.Success(data))
    }
}
