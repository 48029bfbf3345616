/*
 * Wraps a quick profile response unchanged in ApiResult.Success and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile

class QuickProfileSuccessHandler(private val callback: (ApiResult<ArtistQuickProfile>) -> Unit) : (ArtistQuickProfile) -> Unit {
    override fun invoke(response: ArtistQuickProfile) = callback(ApiResult.Success(response))
}
