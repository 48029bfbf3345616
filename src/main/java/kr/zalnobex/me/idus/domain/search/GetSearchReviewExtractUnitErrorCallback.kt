/*
 * Wraps any Throwable in Resource.Error and forwards it to the callback that expects
 * SearchReviewProducts.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.SearchReviewProducts
import resource.Resource

internal class GetSearchReviewExtractUnitErrorCallback(
    private val callback: (Resource<SearchReviewProducts>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
