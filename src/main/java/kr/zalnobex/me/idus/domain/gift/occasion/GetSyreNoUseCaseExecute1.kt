/*
 * Turns any Throwable it receives into Resource.Error and forwards it to the callback, so failures
 * arrive through the same Resource type as results.
 */
package kr.zalnobex.me.idus.domain.gift.occasion

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelResponse
import resource.Resource

class GetSyreNoUseCaseExecute1(val callback: (Resource<Item<CalleRelResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback.invoke(Resource.Error(throwable))
}
