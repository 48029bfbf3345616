/*
 * Wraps any Throwable in Resource.Error and hands it to the search-home callback, so success and
 * failure reach it as one Resource type.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitResponse
import resource.Resource

internal class GetSearchHomeErrorCallback(
    private val callback: (Resource<SearchHomeUnitResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
