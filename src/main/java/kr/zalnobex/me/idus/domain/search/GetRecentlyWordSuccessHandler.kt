/*
 * Unlike GetRecentKeywordSuccessHandler, an empty or null keyword list still arrives as
 * Resource.Success, with null mapped to an empty list.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import resource.Resource

class GetRecentlyWordSuccessHandler(
    private val callback: (Resource<List<RecentKeyword>>) -> Unit
) : (Items<RecentKeyword>) -> Unit {

    override fun invoke(items: Items<RecentKeyword>) {
        callback(Resource.Success(items.items ?: listOf()))
    }
}
