/*
 * Converts a received Throwable into Resource.Error for the callback, so failures share the
 * Resource<ReceivedBrireTo> type used for results.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import resource.Resource

class GetAcceptedBrireToUseCaseExecute1(val callback: (Resource<ReceivedBrireTo>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback.invoke(Resource.Error(throwable))
}
