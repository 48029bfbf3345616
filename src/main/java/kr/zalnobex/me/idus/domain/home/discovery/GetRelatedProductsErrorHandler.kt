/*
 * Wraps any failure of the related-products request in an error resource and delivers it to the
 * callback.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRelatedProductResponse
import resource.Resource

private class GetRelatedProductsErrorHandler(
    private val callback: (Resource<BriveLorRelatedProductResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
