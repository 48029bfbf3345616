/*
 * Wraps any failure of the related-product request in Resource.Error and passes it to the caller's
 * callback.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import resource.Resource

internal class RelatedProductErrorCallback(
    private val callback: (Resource<HomeProductsResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
