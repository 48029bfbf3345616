/*
 * Success adapter that takes the value field out of the Item envelope and reports it as
 * Resource.Success without any empty check.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaDownloadResponse
import resource.Resource

internal class DownloadDaltaRaUseCaseExecute2(
    private val callback: (Resource<DaltaRaDownloadResponse>) -> Unit
) : (Item<DaltaRaDownloadResponse>) -> Unit {
    override fun invoke(it: Item<DaltaRaDownloadResponse>): Unit =
            callback.invoke(Resource.Success(it.value))

}
