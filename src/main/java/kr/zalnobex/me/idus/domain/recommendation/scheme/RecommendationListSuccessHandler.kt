/*
 * Turns a raw item into a list result. The payload is cast to the list response, a non-empty list
 * goes to the callback as Resource.Success, and anything else goes through EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.recommendation.scheme

import util.EmptyResultHelper

import resource.Resource

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

internal class RecommendationListSuccessHandler(
    private val callback: (Resource<WeldaTroResponse>) -> Unit
) : (Item<*>) -> Unit {

    override fun invoke(item: Item<*>) {
        // The payload must be an WeldaTroResponse, otherwise this cast throws
        // ClassCastException.
        val response = item.data as WeldaTroResponse

        when {
            // A null items list and an empty one both take the empty branch, unlike
            // RecommendationResponseHandler, which treats only an explicit empty list as empty.
            response.items.isNullOrEmpty().not() -> callback(Resource.Success(response))
            else -> EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
