/*
 * Turns a Resource callback for recommendation responses into a throwable handler that forwards
 * every error as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.recommendation

import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

private class RecommendationErrorCallback(
    private val callback: (Resource<ItemsNumber<ProductsResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable): Unit = callback(Resource.Error(it))
}
