/*
 * Combines the results of two requests, followed artists and recommended artists, which arrive
 * together as one Pair, into a single FollowArtistsWithRecommend value and reports it as success.
 */
package kr.zalnobex.me.idus.domain.myinfo.follow

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.domain.myinfo.follow.FollowArtistResult.FollowArtistsWithRecommend
import resource.Resource

internal class GetFollowArtistSuccessCallback(
    val callback: (Resource<FollowArtistsWithRecommend>) -> Unit
) : Function1<Pair<Items<FollowArtist>, RecommendArtistResponse>, Unit> {

    override fun invoke(pair: Pair<Items<FollowArtist>, RecommendArtistResponse>) {
        // Pair order matters: first must be the followed list and second the recommendations,
        // matching the constructor's argument order.
        val result = FollowArtistsWithRecommend(
            pair.first,
            pair.second
        )
        callback(Resource.Success(result))
    }
}
