/*
 * Passes each Throwable to the callback wrapped in Resource.Error, so a failed request reaches the
 * same listener as its results.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import resource.Resource

class GetSharedBrireToListUseCaseExecute1(val callback: (Resource<Items<ReceivedBrireTo>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback.invoke(Resource.Error(throwable))
}
