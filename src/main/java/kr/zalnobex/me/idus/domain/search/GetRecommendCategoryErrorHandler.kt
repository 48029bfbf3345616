/*
 * Converts any Throwable into Resource.Error for the recommended category list callback.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.RecommendCategory
import resource.Resource

class GetRecommendCategoryErrorHandler(
    private val callback: (Resource<List<RecommendCategory>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
