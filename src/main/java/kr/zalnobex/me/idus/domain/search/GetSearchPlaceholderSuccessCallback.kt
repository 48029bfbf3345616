/*
 * Forwards the RecommendQueryResponse unchanged as Resource.Success, so the callback gets no
 * separate empty case from this path.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.RecommendQueryResponse
import resource.Resource

internal class GetSearchPlaceholderSuccessCallback(
    private val callback: (Resource<RecommendQueryResponse>) -> Unit
) : (RecommendQueryResponse) -> Unit {
    override fun invoke(response: RecommendQueryResponse) {
        callback(Resource.Success(response))
    }
}
