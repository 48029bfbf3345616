/*
 * Error handler for the follow-artist list request. It logs the throwable through log() and then
 * passes ApiResult.Loading to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.follow

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import app.logging2.log

private class GetFollowArtistListUseCaseOnError(
    private val callback: (ApiResult<Items<FollowArtist>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.log()
        callback(ApiResult.Loading())
    }
}
