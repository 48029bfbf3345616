/*
 * Wraps any Throwable in Resource.Error and forwards it to the callback that expects a
 * RecommendQueryResponse resource.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.RecommendQueryResponse
import resource.Resource

internal class GetSearchPlaceholderErrorCallback(
    private val callback: (Resource<RecommendQueryResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
