package kr.zalnobex.me.idus.domain.cart

import resource.Resource

/**
 * 장바구니 옵션 변경 실패시 콜백
 * @param callback 완료 콜백 메서드
 */
internal class UpdateCartOptionItemErrorHandler(
    private val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Forwards the throwable as-is; this callback carries no payload on success.
        callback(Resource.Error(t))
    }
}
