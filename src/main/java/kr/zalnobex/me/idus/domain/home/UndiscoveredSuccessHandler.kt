/*
 * Forwards an undiscovered-items response to the callback, keeping empty results apart from usable
 * ones.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import resource.Resource

internal class UndiscoveredSuccessHandler(
    private val callback: (Resource<HomeUndiscoveredResponse>) -> Unit
) : (HomeUndiscoveredResponse) -> Unit {
    override fun invoke(response: HomeUndiscoveredResponse) {
        // Null and empty item lists go to EmptyResultHelper, so Success always carries at least
        // one item.
        if (response.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback(Resource.Success(response))
        }
    }
}
