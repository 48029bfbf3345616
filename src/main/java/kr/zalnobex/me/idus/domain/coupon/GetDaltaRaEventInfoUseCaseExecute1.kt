/*
 * Error adapter for DaltaRaEventInfo results: each Throwable is wrapped in Resource.Error and
 * forwarded to the callback.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventInfo
import resource.Resource

internal class GetDaltaRaEventInfoUseCaseExecute1(
    private val callback: (Resource<DaltaRaEventInfo>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
