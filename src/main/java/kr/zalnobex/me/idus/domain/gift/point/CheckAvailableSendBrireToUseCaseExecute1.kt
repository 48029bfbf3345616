/*
 * Wraps each Throwable in Resource.Error and hands it to the callback, so errors travel in the
 * same Resource<SendBrireTo> type as results.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import resource.Resource

class CheckAvailableSendBrireToUseCaseExecute1(val callback: (Resource<SendBrireTo>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback.invoke(Resource.Error(throwable))
}
