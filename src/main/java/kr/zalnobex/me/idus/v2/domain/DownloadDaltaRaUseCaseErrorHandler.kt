/*
 * Turns an error from the DaltaRa download request into an ApiResult.Failure that carries the
 * original throwable, and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaDownloadResponse
import result.ApiResult

internal class DownloadDaltaRaUseCaseErrorHandler(
    private val callback: (ApiResult<DaltaRaDownloadResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.Failure(e))
    }
}
