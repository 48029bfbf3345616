/*
 * Reports a PrineLor list as ApiResult.Success only when it holds at least one entry.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import errors.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.artist.story.PrineLorResponse

class PrineLorSuccessHandler(private val callback: (ApiResult<Items<PrineLorResponse>>) -> Unit) :
    (Items<PrineLorResponse>) -> Unit {
    override fun invoke(response: Items<PrineLorResponse>) {
        when {
            // A null or empty items list is routed to ErrorHandler instead of being reported as an
            // empty success.
            response.items.isNullOrEmpty() -> ErrorHandler.handleError(callback)
            else -> callback(ApiResult.Success(response))
        }
    }
}
