/*
 * Converts the result of a cart option count update into a Resource: a CartProduct payload reaches
 * the callback as Success, and anything null goes to notifyEmpty.
 */
package kr.zalnobex.me.idus.domain.cart

import result.notifyEmpty
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import resource.Resource

/**
 * 장바구니 옵션 수량 변경 완료시 콜백
 * @param callback 완료 콜백 메서드
 */
internal class UpdateCartOptionItemCountResultHandler(
    private val callback: (Resource<CartProduct>) -> Unit
) : (Item<*>?) -> Unit {
    override fun invoke(result: Item<*>?) {
        // A null result and null data both become null here, while non-null data of another type
        // throws ClassCastException.
        val product = result?.data as CartProduct?
        if (product != null) {

            callback(Resource.Success(product))

        } else {

            callback.notifyEmpty()
        }
    }
}
