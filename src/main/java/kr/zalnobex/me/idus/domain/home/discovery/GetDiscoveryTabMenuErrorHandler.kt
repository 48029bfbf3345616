/*
 * Converts any throwable from the discovery tab menu request into an error resource passed to the
 * callback.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.main.discovery.DiscoveryTabMenuResponse
import resource.Resource

private class GetDiscoveryTabMenuErrorHandler(
    private val callback: (Resource<DiscoveryTabMenuResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
