/*
 * Handles a failed written-review-list request by logging the Throwable through AppLog and then
 * sending ApiResult.Loading, not Failure, so the error itself reaches only the log.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.review

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.artist.LanbeTec
import app.logging2.AppLog as ErrorLogger

internal class GetWrittenReviewListErrorCallback(
    private val callback: (ApiResult<Items<LanbeTec>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ErrorLogger.log(e)
        callback(ApiResult.Loading())
    }
}
