package kr.zalnobex.me.idus.domain.category.shop

import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopProductResponse
import reporter.ErrorReporter
import resource.Resource

/**
 * Null and empty product lists count alike; ErrorReporter.reportEmpty decides what the
 * continuation receives then.
 */
fun CategoryShopProductResponse.deliver(continuation: (Resource<CategoryShopProductResponse>) -> Unit) {
    // A response without products goes to the empty-result handler instead of Success
    if (items.isNullOrEmpty()) ErrorReporter.reportEmpty(continuation) else continuation(Resource.Success(this))
}
