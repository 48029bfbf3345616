package kr.zalnobex.me.idus.domain.cart

import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import resource.Resource

/**
 * 장바구니 옵션 수량 변경 실패시 콜백
 * @param callback 완료 콜백 메서드
 */
internal class UpdateCartOptionItemCountErrorHandler(
    private val callback: (Resource<CartProduct>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Passes the original throwable on unchanged, so the caller gets failures through the same
        // Resource callback as successes.
        callback(Resource.Error(throwable))
    }
}
