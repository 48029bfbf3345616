/*
 * Hands a failure to a product-list callback as Resource.Error; the callback's type selects this
 * overload.
 */
package kr.zalnobex.me.idus.domain.category.shop

import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

fun Throwable.propagate(continuation: (Resource<ItemsNumber<ProductsResponse>>) -> Unit) {
    continuation(Resource.Error(this))
}
