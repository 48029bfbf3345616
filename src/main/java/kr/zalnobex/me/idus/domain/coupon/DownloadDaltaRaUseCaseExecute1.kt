/*
 * Error adapter for DaltaRaDownloadResponse requests: wraps each Throwable in Resource.Error and
 * forwards it directly.
 */
package kr.zalnobex.me.idus.domain.coupon

import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaDownloadResponse
import resource.Resource

internal class DownloadDaltaRaUseCaseExecute1(
    private val callback: (Resource<DaltaRaDownloadResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
