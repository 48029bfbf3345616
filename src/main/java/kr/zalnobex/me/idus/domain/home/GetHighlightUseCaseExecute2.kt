/*
 * Handles a successful home highlight fetch. A response with null or empty items is sent to
 * EmptyResultHelper together with the callback, and any other response becomes Resource.Success.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import resource.Resource
import helper.EmptyResultHelper

class GetHighlightUseCaseExecute2(private val callback: (Resource<HomeHighlightResponse>) -> Unit) :
    (HomeHighlightResponse) -> Unit {
    override fun invoke(response: HomeHighlightResponse) {
        if (response.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback(Resource.Success(response))
        }
    }
}
