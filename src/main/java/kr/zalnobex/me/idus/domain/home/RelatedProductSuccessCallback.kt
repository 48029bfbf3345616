/*
 * Forwards a related-products response to the callback as Resource.Success when it has items.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import resource.Resource

internal class RelatedProductSuccessCallback(
    private val callback: (Resource<HomeProductsResponse>) -> Unit
) : (HomeProductsResponse) -> Unit {
    override fun invoke(response: HomeProductsResponse) {
        // Null or empty items are handed to EmptyResultHelper with the callback instead of being
        // reported as success.
        if (response.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
            return
        }
        callback(Resource.Success(response))
    }
}
