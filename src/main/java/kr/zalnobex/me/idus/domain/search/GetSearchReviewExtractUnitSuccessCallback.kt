/*
 * Reports the Item's review products as Resource.Success when at least one product exists, and
 * otherwise sends the callback through EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.search.SearchReviewProducts
import resource.Resource
import util.EmptyResultHelper

internal class GetSearchReviewExtractUnitSuccessCallback(
    private val callback: (Resource<SearchReviewProducts>) -> Unit
) : (Item<SearchReviewProducts>) -> Unit {

    override fun invoke(searchReviewExtractUnitItem: Item<SearchReviewProducts>) {
        // The cast throws ClassCastException when item is not a SearchReviewProducts, so neither
        // callback path runs.
        val productSearchListItem = searchReviewExtractUnitItem.item as SearchReviewProducts
        // Null and empty product lists both count as empty.
        if (!productSearchListItem.products.isNullOrEmpty()) {
            callback(Resource.Success(searchReviewExtractUnitItem.item))
        } else {
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
