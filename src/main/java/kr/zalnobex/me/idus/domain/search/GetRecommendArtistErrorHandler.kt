/*
 * Converts any Throwable into Resource.Error for the recommended artist list callback.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.RecommendArtist
import resource.Resource

class GetRecommendArtistErrorHandler(
    private val callback: (Resource<List<RecommendArtist>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
