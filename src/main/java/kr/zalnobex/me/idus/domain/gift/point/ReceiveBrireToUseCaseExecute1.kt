/*
 * Wraps a received Throwable in Resource.Error and hands it to the callback, matching the
 * Resource<BrireToInfo> result type.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo
import resource.Resource

class ReceiveBrireToUseCaseExecute1(val callback: (Resource<BrireToInfo>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = callback.invoke(Resource.Error(throwable))
}
