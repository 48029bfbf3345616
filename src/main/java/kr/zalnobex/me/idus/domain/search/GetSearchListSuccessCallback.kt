/*
 * Takes the SearchResult from the Item's value and reports it as Resource.Success; unlike the
 * recommend-keyword callback, it makes no emptiness check.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.search.SearchResult
import resource.Resource

internal class GetSearchListSuccessCallback(
    private val callback: (Resource<SearchResult>) -> Unit
) : (Item<SearchResult>) -> Unit {
    override fun invoke(searchListItem: Item<SearchResult>) {
        callback(Resource.Success(searchListItem.value))
    }
}
