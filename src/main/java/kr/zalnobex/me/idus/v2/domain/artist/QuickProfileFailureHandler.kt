/*
 * Forwards any throwable from a quick profile request to the callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile

class QuickProfileFailureHandler(private val callback: (ApiResult<ArtistQuickProfile>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = callback(ApiResult.Failure(t))
}
