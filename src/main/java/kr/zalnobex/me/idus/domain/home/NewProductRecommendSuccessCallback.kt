/*
 * Sends a response that has items, paired with the given uuid list, as Resource.Success, while
 * null or empty items go to ErrorReporter.
 */
package kr.zalnobex.me.idus.domain.home

import reporter.ErrorReporter
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import resource.Resource

internal class NewProductRecommendSuccessCallback(
    private val productUuids: ArrayList<String>,
    private val callback: (Resource<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
) : (HomeNewProductRecommendResponse) -> Unit {
    override fun invoke(response: HomeNewProductRecommendResponse) {
        if (response.items.isNullOrEmpty()) {
            ErrorReporter.report(callback)
            return
        }
        // The pair holds the same list, not a copy, so later additions to that list show through.
        callback(Resource.Success(Pair(response, productUuids)))
    }
}
