package kr.zalnobex.me.idus.domain.cart

import resource.Resource

/**
 * 배송일자 변경 실패시 콜백
 * @param callback 완료 콜백 메서드
 */
internal class UpdateShippingDepartureDateErrorHandler(
    private val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Hands the failure over unchanged as Resource.Error.
        callback(Resource.Error(throwable))
    }
}
