/*
 * Success handler for the follow-artist list request. It wraps the received Items unchanged in
 * ApiResult.Success and passes that to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.follow

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist

private class GetFollowArtistListUseCaseOnSuccess(
    private val callback: (ApiResult<Items<FollowArtist>>) -> Unit
) : (Items<FollowArtist>) -> Unit {
    override fun invoke(items: Items<FollowArtist>) {
        callback(ApiResult.Success(items))
    }
}
