/*
 * Handles a successful undiscovered recommendation fetch. A response whose items are null or empty
 * is routed to EmptyResultHelper with the callback, and any other response is wrapped in
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import resource.Resource
import helper.EmptyResultHelper

class GetAdUndiscoveredRecommendUseCaseExecute2(private val callback: (Resource<HomeUndiscoveredResponse>) -> Unit) : (HomeUndiscoveredResponse) -> Unit {
    override fun invoke(response: HomeUndiscoveredResponse) {
        if (response.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback(Resource.Success(response))
        }
    }

}
