package kr.zalnobex.me.idus.domain.myinfo.follow

import result.notifyEmpty
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import resource.Resource

/**
 * Success is reported only when at least one recommended artist is present.
 */
internal class GetFollowRecommendArtistSuccessCallback(val callback: (Resource<RecommendArtistResponse>) -> Unit) : Function1<RecommendArtistResponse, Unit> {
    override fun invoke(response: RecommendArtistResponse) {
        // A missing or empty artist list is reported as an empty result
        if (response.items.isNullOrEmpty()) {
            callback.notifyEmpty()
        } else {
            callback(Resource.Success(response))
        }
    }
}
