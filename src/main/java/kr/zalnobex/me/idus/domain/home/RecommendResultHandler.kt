/*
 * Sends a recommendation response, paired with the held productUuids list, as Resource.Success, or
 * goes to notifyEmpty when its items are null or empty. The list is handed over as it stands, so
 * it holds whatever uuids were added to it before the response arrived.
 */
package kr.zalnobex.me.idus.domain.home

import result.notifyEmpty

import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import resource.Resource

internal class RecommendResultHandler(
    private val productUuids: ArrayList<String>,
    val callback: ( Resource<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
) : (HomeNewProductRecommendResponse) -> Unit {

    override fun invoke(it: HomeNewProductRecommendResponse) {
        when (it.items.isNullOrEmpty()) {
            true -> callback.notifyEmpty()
            else -> callback(Resource.Success(Pair(it, productUuids)))
        }
    }
}
