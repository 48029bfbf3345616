/*
 * Turns a thrown error into ApiResult.Failure and hands it to the order-info callback, which also
 * receives success results.
 */
package kr.zalnobex.me.idus.v2.domain.checkout

import result.ApiResult
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse

/** 주문 정보 받아오기 에러 */
class GetOrderInfoErrorMapper(private val callback: (ApiResult<OrderInfoResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
