/*
 * Unwraps a WeldaTroResponse from an optional Item and reports it as Success only when its items
 * list is present and non-empty.
 */
package kr.zalnobex.me.idus.domain.cart

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import notifier.EmptyResultNotifier
import result.UseCaseResult

internal class GetRelatedProductsUseCaseExecute2(
    val callback: (UseCaseResult<WeldaTroResponse>) -> Unit
) : Lambda<Unit>(1), (Item<WeldaTroResponse>?) -> Unit {

    override fun invoke(item: Item<WeldaTroResponse>?) {
        val response = item?.value
        // A null item, a null value, a null items list or an empty list all fall through to
        // EmptyResultNotifier; on Success the whole response is sent, not just its items.
        response?.items?.takeIf { it.isNotEmpty() }?.let {
            callback(UseCaseResult.Success(response))
        } ?: EmptyResultNotifier.notifyEmpty(callback)
    }
}
