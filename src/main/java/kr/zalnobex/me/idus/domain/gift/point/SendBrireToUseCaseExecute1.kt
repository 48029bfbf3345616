/*
 * Turns each Throwable into Resource.Error for the callback, so errors travel in the same
 * Resource<SendBrireToInfo> type as results.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo
import resource.Resource

class SendBrireToUseCaseExecute1(
    val callback: (Resource<SendBrireToInfo>) -> Unit
) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback.invoke(Resource.Error(throwable))
}
