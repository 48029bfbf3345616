/*
 * Wraps a failure as a banner Resource.Error and hands it to the callback.
 */
package kr.zalnobex.me.idus.domain.category.shop

import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopBannerResponse
import resource.Resource

fun Throwable.propagate(block: (Resource<CategoryShopBannerResponse>) -> Unit) {
    block(Resource.Error(this))
}
