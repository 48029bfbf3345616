/*
 * Turns an Items response of recommend keywords into a Resource for the callback: a non-empty list
 * becomes Resource.Success, and anything else goes through EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.main.RecommendKeyword
import resource.Resource
import util.EmptyResultHelper

internal class GetRecommendKeywordSuccessCallback(
    private val callback: (Resource<List<RecommendKeyword>>) -> Unit
) : (Items<RecommendKeyword>) -> Unit {
    override fun invoke(items: Items<RecommendKeyword>) {
        // A null list and an empty list both take the empty path.
        if (!items.items.isNullOrEmpty()) {
            callback(Resource.Success(items.items))
        } else {
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
