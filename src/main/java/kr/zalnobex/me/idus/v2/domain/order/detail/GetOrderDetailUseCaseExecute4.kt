/*
 * Success branch of the order detail request: it hands the combined order and review result to the
 * callback as a success.
 */
package kr.zalnobex.me.idus.v2.domain.order.detail

import result.ApiResult
import order.OrderDetailResult

internal class GetOrderDetailUseCaseExecute4(
    private val callback: Function1<ApiResult<OrderDetailResult>, Unit>
) : Function1<OrderDetailResult, Unit> {
    public override fun invoke(orderDetailResult: OrderDetailResult) {
        this.callback.invoke(ApiResult.Success(orderDetailResult))
    }
}
