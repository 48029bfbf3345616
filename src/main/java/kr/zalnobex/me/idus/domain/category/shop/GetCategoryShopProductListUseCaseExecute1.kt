/*
 * Wraps a throwable in Resource.Error for a CategoryShopProductResponse callback and invokes it
 * once.
 */
package kr.zalnobex.me.idus.domain.category.shop

import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopProductResponse
import resource.Resource

fun Throwable.propagate(continuation: (Resource<CategoryShopProductResponse>) -> Unit) {
    continuation(Resource.Error(this))
}
