/*
 * Delivers a failure to the explore category callback by wrapping the Throwable in Resource.Error.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.ExploreCategory
import resource.Resource

class GetExploreCategoryErrorHandler(
    private val callback: (Resource<List<ExploreCategory>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
