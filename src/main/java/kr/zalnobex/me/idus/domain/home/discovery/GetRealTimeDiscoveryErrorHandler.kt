/*
 * Reports a failed real-time discovery request by passing the throwable to the callback inside an
 * error resource.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse
import resource.Resource

private class GetRealTimeDiscoveryErrorHandler(
    private val callback: (Resource<RealTimeDiscoveryProductResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
