/*
 * Reports popular showrooms through the callback: a non-empty list becomes Resource.Success, while
 * null or empty items go to EmptyResultHelper.notifyEmpty instead.
 */
package kr.zalnobex.me.idus.domain.search

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.main.PopularShowroom
import resource.Resource

class GetPopularShowroomSuccessHandler(
    private val callback: (Resource<List<PopularShowroom>>) -> Unit
) : (Items<PopularShowroom>) -> Unit {

    override fun invoke(items: Items<PopularShowroom>) {
        // Null and empty are handled the same way, since takeIf turns an empty list into null.
        items.items?.takeIf { it.isNotEmpty() }
            ?.let { callback(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
