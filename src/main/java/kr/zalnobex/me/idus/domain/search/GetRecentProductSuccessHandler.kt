/*
 * Unwraps RecentProductResponse.items into Resource.Success and substitutes an empty list for
 * null, so this handler never calls EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.main.RecentProductResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

class GetRecentProductSuccessHandler(
    private val callback: (Resource<List<ProductsResponse>>) -> Unit
) : (RecentProductResponse) -> Unit {

    override fun invoke(response: RecentProductResponse) {
        callback(Resource.Success(response.items ?: listOf()))
    }
}
