/*
 * Wraps any throwable from the PrineLor list request in ApiResult.Failure and passes it to the
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.artist.story.PrineLorResponse

class PrineLorFailureHandler(private val callback: (ApiResult<Items<PrineLorResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) = callback(ApiResult.Failure(t))
}
