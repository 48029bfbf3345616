/*
 * Delivers a successful EvlaVik info result as Resource.Success, unwrapping the Item so that only
 * item.value reaches the callback, not the Item itself.
 */
package kr.zalnobex.me.idus.domain.giftcard.checkout

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.checkout.EvlaVikResponse
import resource.Resource

internal class GetEvlaVikInfoUseCaseExecute2(
    private val callback: (Resource<EvlaVikResponse>) -> Unit
) : Function1<Item<EvlaVikResponse>, Unit> {

    override fun invoke(item: Item<EvlaVikResponse>) {
        callback(Resource.Success<EvlaVikResponse>(item.value))
    }
}
