/*
 * Success adapter that takes the value field from the Item envelope and reports it as
 * Resource.Success, passing it on without validation.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventInfo
import resource.Resource

internal class GetDaltaRaEventInfoUseCaseExecute2(
    private val callback: (Resource<DaltaRaEventInfo>) -> Unit
) : (Item<DaltaRaEventInfo>) -> Unit {
    override fun invoke(it: Item<DaltaRaEventInfo>): Unit =
            callback.invoke(Resource.Success(it.value))

}
