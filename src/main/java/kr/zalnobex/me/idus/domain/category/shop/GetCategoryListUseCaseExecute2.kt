package kr.zalnobex.me.idus.domain.category.shop

import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import reporter.ErrorReporter
import resource.Resource

/**
 * Null and empty category lists count alike; ErrorReporter.reportEmpty decides what the
 * continuation receives then.
 */
fun CategoryResponse.deliver(continuation: (Resource<CategoryResponse>) -> Unit) {
    // A response without categories goes to the empty-result handler instead of Success
    if (categories.isNullOrEmpty()) ErrorReporter.reportEmpty(continuation) else continuation(Resource.Success(this))
}
