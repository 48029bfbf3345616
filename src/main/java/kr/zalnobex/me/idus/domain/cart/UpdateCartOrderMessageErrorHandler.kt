package kr.zalnobex.me.idus.domain.cart

import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import resource.Resource

/**
 * 장바구니 주문 메시지 수정 실패시 콜백
 * @param callback 완료 콜백 메서드
 */
internal class UpdateCartOrderMessageErrorHandler(
    private val callback: (Resource<CartProduct>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Wraps the original throwable so callers handle the failure like any other Resource
        // outcome.
        callback(Resource.Error(throwable))
    }
}
