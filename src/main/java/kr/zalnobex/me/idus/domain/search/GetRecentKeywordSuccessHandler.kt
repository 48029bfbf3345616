/*
 * Sends recent keywords as Resource.Success only when the list has entries. A null or empty list
 * is passed with the callback to EmptyResultHelper.notifyEmpty.
 */
package kr.zalnobex.me.idus.domain.search

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import resource.Resource

class GetRecentKeywordSuccessHandler(
    private val callback: (Resource<List<RecentKeyword>>) -> Unit
) : (Items<RecentKeyword>) -> Unit {

    override fun invoke(items: Items<RecentKeyword>) {
        // The elvis branch runs only on a null or empty list, because the let branch yields Unit.
        items.items?.takeIf { it.isNotEmpty() }
            ?.let { callback(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
