/*
 * Success handler for the combined request. It receives the followed artists paired with the
 * recommendation response and merges both into one FollowArtistsWithRecommend result for the
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.follow

import result.ApiResult
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.domain.myinfo.follow.FollowArtistResult
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

private class GetFollowArtistUseCaseOnSuccess(
    private val callback: (ApiResult<FollowArtistResult>) -> Unit
) : (Pair<Items<FollowArtist>, RecommendArtistResponse>) -> Unit {

    override fun invoke(pair: Pair<Items<FollowArtist>, RecommendArtistResponse>) {
        // The pair's first (followed artists) and second (recommendations) go to the constructor
        // in that order.
        val result = FollowArtistResult.FollowArtistsWithRecommend(pair.first, pair.second)
        callback(ApiResult.Success(result))
    }
}
