/*
 * Reads the CartProduct out of an optional Item and reports Success when it is present; otherwise
 * the callback is handed to EmptyResultNotifier.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import notifier.EmptyResultNotifier
import result.UseCaseResult

internal class DeleteCartOptionItemUseCaseExecute2(
    val callback: (UseCaseResult<CartProduct>) -> Unit,
) : Lambda<Unit>(1), (Item<CartProduct>?) -> Unit {

    override fun invoke(item: Item<CartProduct>?) {
        // A null item and an item with a null value both yield null here, so both end in the empty
        // path.
        val cartProduct = item?.value
        cartProduct?.let {
            callback(UseCaseResult.Success(it))
        } ?: EmptyResultNotifier.notifyEmpty(callback)
    }
}
