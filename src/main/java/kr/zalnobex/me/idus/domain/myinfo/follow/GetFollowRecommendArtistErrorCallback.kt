/*
 * Reports a failed recommended-artist request by wrapping the throwable in Resource.Error and
 * passing it straight to the callback.
 */
package kr.zalnobex.me.idus.domain.myinfo.follow

import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import resource.Resource

internal class GetFollowRecommendArtistErrorCallback(val callback: (Resource<RecommendArtistResponse>) -> Unit) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
