/*
 * Wraps any Throwable in Resource.Error and forwards it to the callback that expects a
 * SearchResult.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.SearchResult
import resource.Resource

internal class GetSearchListErrorCallback(
    private val callback: (Resource<SearchResult>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
