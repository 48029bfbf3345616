package kr.zalnobex.me.idus.v2.domain.configuration

import result.ApiResult

/** Configuration에 있는 주문 키 받아오기 실패 */
class GetOrderKeyErrorMapper(private val callback: (ApiResult<Unit>) -> Unit) : (Throwable) -> Unit {
    /**
     * A failed fetch of the order key is reported as a Failure holding the original throwable.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
