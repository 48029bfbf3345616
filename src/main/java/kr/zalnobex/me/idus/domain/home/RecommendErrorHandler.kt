/*
 * Passes any Throwable to the recommendation callback as Resource.Error, so it can serve as an
 * error consumer.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import resource.Resource

internal class RecommendErrorHandler(
    val callback: ( Resource<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
