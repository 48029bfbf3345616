/*
 * Unwraps an optional Item holding a RemoveCartItem and reports it to the callback as Success, or
 * hands the callback to EmptyResultNotifier when nothing is there.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.item.RemoveCartItem
import notifier.EmptyResultNotifier
import result.UseCaseResult

internal class AddCartFromDirectOrderUseCaseExecute2(
    val callback: (UseCaseResult<RemoveCartItem>) -> Unit
) : Lambda<Unit>(1), (Item<RemoveCartItem>?) -> Unit {

    override fun invoke(item: Item<RemoveCartItem>?) {
        // A null item and an item whose value is null both take the empty path.
        item?.value?.let {
            callback(UseCaseResult.Success(it))
        } ?: EmptyResultNotifier.notifyEmpty(callback)
    }
}
