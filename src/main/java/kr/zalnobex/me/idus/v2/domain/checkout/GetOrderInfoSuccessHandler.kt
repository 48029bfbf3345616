/*
 * Unwraps an optional Item and reports its order info to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.checkout

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse

/** 주문 정보 받아오기 성공처리핸들러 */
class GetOrderInfoSuccessHandler(private val callback: (ApiResult<OrderInfoResponse>) -> Unit) :
    (Item<OrderInfoResponse>?) -> Unit {
    override fun invoke(item: Item<OrderInfoResponse>?) {
        val orderInfoItem = item?.item
        // A null Item or a null inner item both become Failure with a bare Throwable, which
        // carries no message.
        when {
            orderInfoItem != null -> callback.invoke(ApiResult.Success(orderInfoItem))
            else -> callback.invoke(ApiResult.Failure(Throwable()))
        }
    }
}
