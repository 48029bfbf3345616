/*
 * Sends recommended artists as Resource.Success when the list is non-empty. Null or empty items go
 * to EmptyResultHelper.notifyEmpty together with the callback.
 */
package kr.zalnobex.me.idus.domain.search

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.main.RecommendArtist
import resource.Resource

class GetRecommendArtistSuccessHandler(
    private val callback: (Resource<List<RecommendArtist>>) -> Unit
) : (Items<RecommendArtist>) -> Unit {

    override fun invoke(items: Items<RecommendArtist>) {
        // For example, items = null skips takeIf and let, so notifyEmpty runs.
        items.items?.takeIf { it.isNotEmpty() }
            ?.let { callback(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
