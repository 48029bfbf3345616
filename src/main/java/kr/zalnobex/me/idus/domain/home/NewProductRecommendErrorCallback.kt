/*
 * Turns a failed new-product recommendation request into Resource.Error for a callback whose
 * success value pairs the response with product uuids.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import resource.Resource

internal class NewProductRecommendErrorCallback(
    private val callback: (Resource<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
