/*
 * Wraps any Throwable in Resource.Error and passes it to the recommend-keyword callback, so
 * failures arrive as a Resource like successes do.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.RecommendKeyword
import resource.Resource

internal class GetRecommendKeywordErrorCallback(
    private val callback: (Resource<List<RecommendKeyword>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
