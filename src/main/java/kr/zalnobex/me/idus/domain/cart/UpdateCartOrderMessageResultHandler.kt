/*
 * Converts the result of an order message update into a Resource, passing a CartProduct payload on
 * as Success and a null item or null data to notifyEmpty.
 */
package kr.zalnobex.me.idus.domain.cart

import result.notifyEmpty
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import resource.Resource

/**
 * 장바구니 주문 메시지 수정 완료시 콜백
 * @param callback 완료 콜백 메서드
 */
internal class UpdateCartOrderMessageResultHandler(
    private val callback: (Resource<CartProduct>) -> Unit
) : (Item<*>?) -> Unit {
    override fun invoke(result: Item<*>?) {
        // The safe call plus the nullable cast merge a missing item and missing data into one null
        // case.
        val product = result?.data as CartProduct?
        if (product != null) {

            callback(Resource.Success(product))

        } else {

            callback.notifyEmpty()
        }
    }
}
