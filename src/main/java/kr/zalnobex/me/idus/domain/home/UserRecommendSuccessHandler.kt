/*
 * Delivers a recommended-products response to the callback, keeping empty results apart from
 * usable ones.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import resource.Resource

internal class UserRecommendSuccessHandler(
    private val callback: (Resource<HomeProductsResponse>) -> Unit
) : (HomeProductsResponse) -> Unit {
    override fun invoke(response: HomeProductsResponse) {
        // Null and empty product lists go to EmptyResultHelper, so Success only carries a list
        // with entries.
        if (response.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback(Resource.Success(response))
        }
    }
}
