/*
 * Passes the SearchHomeUnitResponse to the callback as Resource.Success with no content check, so
 * a response with nothing in it still counts as success.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitResponse
import resource.Resource

internal class GetSearchHomeSuccessCallback(
    private val callback: (Resource<SearchHomeUnitResponse>) -> Unit
) : (SearchHomeUnitResponse) -> Unit {
    override fun invoke(response: SearchHomeUnitResponse) {
        callback(Resource.Success(response))
    }
}
