/*
 * Sends recommended categories as Resource.Success when at least one exists. A null or empty list
 * is handed to EmptyResultHelper.notifyEmpty with the callback.
 */
package kr.zalnobex.me.idus.domain.search

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.main.RecommendCategory
import resource.Resource

class GetRecommendCategorySuccessHandler(
    private val callback: (Resource<List<RecommendCategory>>) -> Unit
) : (Items<RecommendCategory>) -> Unit {

    override fun invoke(items: Items<RecommendCategory>) {
        // A one-element list passes takeIf, so it reaches Success without calling notifyEmpty.
        items.items?.takeIf { it.isNotEmpty() }
            ?.let { callback(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
