/*
 * Forwards a failure of the new-discovery product list request to the callback, wrapped as an
 * error resource of the same items type.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.discovery.NewDiscoveryProductResponse
import resource.Resource

private class GetNewDiscoveryErrorHandler(
    private val callback: (Resource<Items<NewDiscoveryProductResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
