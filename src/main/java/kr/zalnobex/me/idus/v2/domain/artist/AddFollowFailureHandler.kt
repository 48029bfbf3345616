/*
 * Turns any throwable from a follow request into ApiResult.Failure and delivers it to the callback
 * unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse

class AddFollowFailureHandler(private val callback: (ApiResult<FavoriteArtistManageResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = callback(ApiResult.Failure(t))
}
