/*
 * Unwraps the Item envelope around a DaltaRa download response. It passes only the inner item to
 * the callback, as ApiResult.Success, and drops the envelope itself.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaDownloadResponse
import result.ApiResult

internal class DownloadDaltaRaUseCaseSuccessHandler(
    private val callback: (ApiResult<DaltaRaDownloadResponse>) -> Unit
) : (Item<DaltaRaDownloadResponse>) -> Unit {
    override fun invoke(item: Item<DaltaRaDownloadResponse>) {
        callback.invoke(ApiResult.Success(item.item))
    }
}
